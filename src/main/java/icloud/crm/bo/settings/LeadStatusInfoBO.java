/*
 * Keeps LeadStatusInfo records, which carry a list of lead statuses, and builds LeadStatus objects
 * from a JSON array. add, update and search delegate unchanged to MagicContentBO. init asks for
 * indexes on organId and on the name and id inside statuses. getLeadStatuses works only on the
 * string it is given and touches no stored data.
 */
package icloud.crm.bo.settings;

import com.inet.xportal.nosql.web.bf.MagicContentBF;
import com.inet.xportal.nosql.web.bo.MagicContentBO;
import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.web.context.ContentContext;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.BeanInitiateInvoke;
import com.inet.xportal.xdb.persistence.JSONDB;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.model.settings.lead.LeadStatus;
import icloud.crm.model.settings.lead.LeadStatusInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_LeadStatusInfoBO")
public class LeadStatusInfoBO extends MagicContentBO<LeadStatusInfo> implements BeanInitiateInvoke {
	private static final Logger logger = LoggerFactory.getLogger(LeadStatusInfo.class);

	@Inject
	public LeadStatusInfoBO(
			@ContentContext(context="ICloudCRMContext") final MagicContentBF bf){
		// Ties the base class to the MagicContentBF of ICloudCRMContext and the name
		// crm_settings_lead_status_info.
		super(bf,"crm_settings_lead_status_info");
	}

	@Override
	protected Class<LeadStatusInfo> getClassConvetor() {
		return LeadStatusInfo.class;
	}
	
	public String add(LeadStatusInfo leadStatusInfo) throws WebOSBOException {
		return super.add(leadStatusInfo);
	}
	
	public void update(String id,LeadStatusInfo leadStatusInfo) throws WebOSBOException {
		super.update(id,leadStatusInfo);
	}

	public SearchDTO<LeadStatusInfo> search(Query<JSONDB> query) throws WebOSBOException{
		// Anything other than a QueryImpl, or null, makes this cast throw ClassCastException.
		return super.query(QueryImpl.class.cast(query));
	}

	/**
	 * Null, an empty string or an empty JSON array all yield an empty LinkedList; otherwise one
	 * LeadStatus per array element, in the same order.
	 */
	public List<LeadStatus> getLeadStatuses(String json) {
		List<LeadStatus> leadStatuses = new LinkedList<LeadStatus>();
		if(json == null || json.isEmpty()) {
			return leadStatuses;
		}
		JSONArray arr = JSONArray.fromObject(json);
		if (arr == null || arr.size() == 0) {
			return leadStatuses;
		}
		for (int i = 0; i < arr.size(); i++) {
			LeadStatus leadStatus = (LeadStatus)JSONObject.toBean(arr.getJSONObject(i), LeadStatus.class);
			// A missing or empty id is replaced with a random UUID stripped of hyphens, a
			// 32-character hex string. Existing ids pass through unchecked, so duplicates survive.
			if(leadStatus.getId() == null || leadStatus.getId().isEmpty()) {
				leadStatus.setId(UUID.randomUUID().toString().replace("-", ""));
			}
			leadStatuses.add(leadStatus);
		}
		return leadStatuses;
	}

	@Override
	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("statuses.name");
		this.ensureIndex("statuses.id");
	}

}
