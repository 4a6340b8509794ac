/*
 * Persists DealStageInfo records, each holding a list of deal stages, and turns a JSON array of
 * stages into DealStage objects. add, update and search pass straight to MagicContentBO. init asks
 * for indexes on organId and on the name and id of entries under stages. getDealStages only
 * parses; it neither reads nor writes stored records.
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

import icloud.crm.model.settings.deal.DealStage;
import icloud.crm.model.settings.deal.DealStageInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_DealStageInfoBO")
public class DealStageInfoBO extends MagicContentBO<DealStageInfo> implements BeanInitiateInvoke{
	private static final Logger logger = LoggerFactory.getLogger(DealStageInfo.class);
	
	@Inject
	public DealStageInfoBO(
			@ContentContext(context="ICloudCRMContext") final MagicContentBF bf){
		// Couples the base class to the MagicContentBF from ICloudCRMContext under the name
		// crm_settings_deal_stage_info.
		super(bf,"crm_settings_deal_stage_info");
	}
	
	public String add(DealStageInfo dealStageInfo) throws WebOSBOException {
		return super.add(dealStageInfo);
	}
	
	public void update(String id,DealStageInfo dealStageInfo) throws WebOSBOException {
		super.update(id,dealStageInfo);
	}
	
	public SearchDTO<DealStageInfo> search(Query<JSONDB> query) throws WebOSBOException{
		// Callers must pass a QueryImpl; any other Query type fails the cast with
		// ClassCastException.
		return super.query(QueryImpl.class.cast(query));
	}
	
	/**
	 * Returns a new LinkedList in array order, empty for a null or empty string or for an empty
	 * array such as [].
	 */
	public List<DealStage> getDealStages(String json) {
		List<DealStage> dealStages = new LinkedList<DealStage>();
		if(json == null || json.isEmpty()) {
			return dealStages;
		}
		JSONArray arr = JSONArray.fromObject(json);
		if (arr == null || arr.size() == 0) {
			return dealStages;
		}
		for (int i = 0; i < arr.size(); i++) {
			DealStage dealStage = (DealStage)JSONObject.toBean(arr.getJSONObject(i), DealStage.class);
			// An entry without an id gets a new one: a random UUID with its four hyphens removed,
			// so 36 characters become 32 hex digits. Ids already present, even duplicates, are
			// kept as given.
			if(dealStage.getId() == null || dealStage.getId().isEmpty()) {
				dealStage.setId(UUID.randomUUID().toString().replace("-", ""));
			}
			dealStages.add(dealStage);
		}
		return dealStages;
	}
	

	@Override
	protected Class<DealStageInfo> getClassConvetor() {
		return DealStageInfo.class;
	}

	@Override
	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("stages.name");
		this.ensureIndex("stages.id");
		
	}

}
