/*
 * Updates an existing lost reason record from the bound request model, first rebuilding its
 * reasons from the reasonsStr parameter and stamping the modification time and current principal.
 * The write happens only when the model's organ id equals the caller's organization, the model has
 * a non-empty uuid, and a search on that uuid plus organization finds a record. The stamped model
 * is returned whether or not the update ran.
 */
package icloud.crm.service.settings.lost_reason;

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

import icloud.crm.bo.settings.LostReasonInfoBO;
import icloud.crm.model.settings.deal.LostReasonInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

/**
 * The lost reason service to update lost reason.
 */
@Named("ICLOUD_CRM_SETTINGS_LOST_REASON_INFO_UPDATE")
@XPortalDataService(description = "Lost Reason Info - Update", roles = "community")
@XPortalPageRequest(uri = "crm/settings/lost-reason-info/update", result = "json-xstream", inherit = true, transaction = true)
public class LostReasonInfoUpdateDS extends AppAbstractService {

	@Inject
	private LostReasonInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params)
			throws WebOSBOException {
		String orgId = profile.getOrganiId();
		LostReasonInfo lostReasonInfo = action.getModel(LostReasonInfo.class);
		lostReasonInfo.setReasons(this.bo.getLostReasonList(XParamUtils.getString("reasonsStr", params)));
		// Modification time and principal are stamped before any check, so they appear in the
		// response even when the update is skipped.
		lostReasonInfo.setModifiedAt(System.currentTimeMillis());
		lostReasonInfo.setModifiedByCode(SecurityUtil.getPrincipal());
		if (orgId.equals(lostReasonInfo.getOrganId())) {
			// Without a uuid there is no record to address, so the request falls through and only
			// echoes the model.
			if (StringUtils.hasLength(lostReasonInfo.getUuid())) {
				Query q = new QueryImpl()
						.field("uuid").equal(lostReasonInfo.getUuid())
						.field("organId").equal(orgId);
				SearchDTO existing = this.bo.search(q);
				// A non-null result with a positive total shows the uuid exists within this
				// organization; update is then called with that uuid and the model.
				if (existing != null && existing.getTotal() > 0) {
					this.bo.update(lostReasonInfo.getUuid(), lostReasonInfo);
				}
			}
			return new ObjectWebDataservice(lostReasonInfo);
		} else {
			return new ObjectWebDataservice(lostReasonInfo);
		}

	}
}
