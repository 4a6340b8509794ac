/*
 * Handles LostReasonInfo records, whose lostReasons field holds the individual reasons, and
 * converts a JSON array into LostReason objects. add, update and search are thin passes to
 * MagicContentBO. init asks for indexes on organId and on the id and name of each entry in
 * lostReasons. getLostReasonList neither loads nor saves anything.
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

import icloud.crm.model.settings.deal.LostReason;
import icloud.crm.model.settings.deal.LostReasonInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_LostReasonInfoBO")
public class LostReasonInfoBO extends MagicContentBO<LostReasonInfo> implements BeanInitiateInvoke{
	private static final Logger logger = LoggerFactory.getLogger(LostReasonInfo.class);

	@Inject
	public LostReasonInfoBO(@ContentContext(context="ICloudCRMContext") final MagicContentBF bf){
		// Hands the base class the MagicContentBF bound to ICloudCRMContext and the name
		// crm_settings_lost_reason_info.
		super(bf,"crm_settings_lost_reason_info");
	}

	@Override
	protected Class<LostReasonInfo> getClassConvetor() {
		return LostReasonInfo.class;
	}
	
	public String add(LostReasonInfo lostReasonInfo) throws WebOSBOException {
		return super.add(lostReasonInfo);
	}
	
	public void update(String id,LostReasonInfo lostReasonInfo) throws WebOSBOException {
		super.update(id,lostReasonInfo);
	}
	
	public SearchDTO<LostReasonInfo> search(Query<JSONDB> query) throws WebOSBOException{
		// The argument must be a QueryImpl; other Query types fail here with ClassCastException.
		return super.query(QueryImpl.class.cast(query));
	}
	
	/**
	 * Each element of the JSON array becomes one LostReason in order; a null or empty string, or
	 * an empty array, gives an empty list rather than null.
	 */
	public List<LostReason> getLostReasonList(String json) {
		List<LostReason> lostReasons = new LinkedList<LostReason>();
		if(json == null || json.isEmpty()) {
			return lostReasons;
		}
		JSONArray arr = JSONArray.fromObject(json);
		if (arr == null || arr.size() == 0) {
			return lostReasons;
		}
		for (int i = 0; i < arr.size(); i++) {
			LostReason lostReason = (LostReason)JSONObject.toBean(arr.getJSONObject(i), LostReason.class);
			// Ids are filled in only when absent or empty, using a random UUID without hyphens (32
			// hex characters); given ids, duplicates included, stay unchanged.
			if(lostReason.getId() == null || lostReason.getId().isEmpty()) {
				lostReason.setId(UUID.randomUUID().toString().replace("-", ""));
			}
			lostReasons.add(lostReason);
		}
		return lostReasons;
	}

	@Override
	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("lostReasons.name");
		this.ensureIndex("lostReasons.id");
	}
}
