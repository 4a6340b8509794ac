/*
 * Updates an unqualified-reason-info record for the caller's organisation. It binds the posted
 * model, rebuilds its reasons from "reasonsStr" and stamps the modification time and user. It
 * writes only when the model's organId equals the profile's, the uuid is non-empty, and a search
 * on that uuid within the organisation finds the stored record. It returns the populated model as
 * JSON in every branch.
 */
package icloud.crm.service.settings.unqualified_reason;

import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.settings.UnqualifiedReasonInfoBO;
import icloud.crm.model.settings.lead.UnqualifiedReason;
import icloud.crm.model.settings.lead.UnqualifiedReasonInfo;
import icloud.crm.service.AppAbstractService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_SETTINGS_UNQUALIFIED_REASON_INFO_UPDATE")
@XPortalDataService(roles = "community", description = "Unqualified Reason Info - Update")
@XPortalPageRequest(uri = "crm/settings/unqualified-reason-info/update", inherit = true, transaction = true, result = "json-xstream")
public class UnqualifiedReasonInfoUpdateDS extends AppAbstractService {
	@Inject
	private UnqualifiedReasonInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteInfo, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> parameters) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		// The bound model provides the uuid used as the update key and the organId checked below.
		UnqualifiedReasonInfo unqualifiedReasonInfo = action.getModel(UnqualifiedReasonInfo.class);

		String reasonsStr = XParamUtils.getString("reasonsStr", parameters);

		// The parsed UnqualifiedReason list replaces any reasons bound from the request, so
		// "reasonsStr" decides what is stored.
		List<UnqualifiedReason> reasonList = bo.getUnqualifiedReasonList(reasonsStr);
		unqualifiedReasonInfo.setReasons(reasonList);

		// Stamps are applied before the checks, so even a response with no write shows the new
		// modification time and user.
		unqualifiedReasonInfo.setModifiedAt(System.currentTimeMillis());
		unqualifiedReasonInfo.setModifiedByCode(SecurityUtil.getPrincipal());

		// A null or different organId on the model falls to the else branch and nothing is
		// written.
		if (organiId.equals(unqualifiedReasonInfo.getOrganId())) {
			// hasLength rejects null and "", so a model without a uuid returns without a search or
			// update.
			if (StringUtils.hasLength(unqualifiedReasonInfo.getUuid())) {
				// The model's organId was already checked, but only this query confirms the stored
				// record with this uuid lies within the caller's organisation.
				final Query<UnqualifiedReasonInfo> q = new QueryImpl<UnqualifiedReasonInfo>();
				q.field("uuid").equal(unqualifiedReasonInfo.getUuid());
				q.field("organId").equal(organiId);

				final SearchDTO result = bo.search(q);
				// Null and zero totals both skip the write; for example, a uuid owned by another
				// organisation counts 0 here.
				if (result != null && result.getTotal() > 0) {
					// The whole model, with its rebuilt reasons and modification stamps, is
					// written under its uuid.
					bo.update(unqualifiedReasonInfo.getUuid(), unqualifiedReasonInfo);
				}
			}
		} else {
			// Organisation mismatch: the model is returned with the fields set above and the store
			// is left untouched.
			return new ObjectWebDataservice(unqualifiedReasonInfo);
		}

		return new ObjectWebDataservice(unqualifiedReasonInfo);
	}
}
