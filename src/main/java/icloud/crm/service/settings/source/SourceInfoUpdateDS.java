/*
 * Updates a source-info record for the caller's organisation. It binds the posted SourceInfo,
 * rebuilds its sources from "sourcesStr" and stamps the modification time and user. It writes only
 * when three checks pass: the model's organId equals the profile's, the uuid is non-empty, and a
 * search on that uuid within the organisation finds the stored record. Whether or not it writes,
 * it returns the populated model as JSON.
 */
package icloud.crm.service.settings.source;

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

import icloud.crm.bo.settings.SourceInfoBO;
import icloud.crm.model.settings.lead.Source;
import icloud.crm.model.settings.lead.SourceInfo;
import icloud.crm.service.AppAbstractService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_SETTINGS_SOURCE_INFO_UPDATE")
@XPortalDataService(roles = "community", description = "Source Info - Update")
@XPortalPageRequest(uri = "crm/settings/source-info/update", inherit = true, transaction = true, result = "json-xstream")
public class SourceInfoUpdateDS extends AppAbstractService {
	@Inject
	private SourceInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteInfo, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> parameters) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		// The bound model supplies both the uuid of the record to replace and the organId checked
		// below.
		SourceInfo sourceInfo = action.getModel(SourceInfo.class);

		String sourcesStr = XParamUtils.getString("sourcesStr", parameters);

		// As in the add endpoint, the parsed list replaces any sources bound from the request.
		List<Source> sourceList = bo.getSourceList(sourcesStr);
		sourceInfo.setSources(sourceList);

		// Modification stamps are set before any check, so the returned object carries them even
		// when nothing is written.
		sourceInfo.setModifiedAt(System.currentTimeMillis());
		sourceInfo.setModifiedByCode(SecurityUtil.getPrincipal());

		// A null or different organId on the model takes the else branch and skips the update.
		if (organiId.equals(sourceInfo.getOrganId())) {
			// hasLength is false for null and "", so a model without a uuid is returned without
			// any search or update.
			if (StringUtils.hasLength(sourceInfo.getUuid())) {
				// Matching the model's organId alone does not prove the stored record belongs to
				// the caller. This query confirms that the record with this uuid exists within the
				// caller's organisation.
				final Query<SourceInfo> q = new QueryImpl<SourceInfo>();
				q.field("uuid").equal(sourceInfo.getUuid());
				q.field("organId").equal(organiId);

				final SearchDTO result = bo.search(q);
				// Null and zero totals both skip the write; for example, a uuid from another
				// organisation gives 0 and leaves that record untouched.
				if (result != null && result.getTotal() > 0) {
					// The whole model, including the rebuilt sources and modification stamps, is
					// passed with its uuid as the key.
					bo.update(sourceInfo.getUuid(), sourceInfo);
				}
			}
		} else {
			// Organisation mismatch: the model is echoed back with the fields set above and
			// nothing is written.
			return new ObjectWebDataservice(sourceInfo);
		}

		return new ObjectWebDataservice(sourceInfo);
	}
}
