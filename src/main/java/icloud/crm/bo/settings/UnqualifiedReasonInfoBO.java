/*
 * Persists UnqualifiedReasonInfo records, whose unqualifiedReasons field lists the reasons a lead
 * can be marked unqualified, and converts a JSON array into UnqualifiedReason objects. add, update
 * and search pass straight to MagicContentBO. init asks for indexes on organId and on the id and
 * name of entries in unqualifiedReasons. getUnqualifiedReasonList only builds objects from the
 * given string and stores nothing.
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

import icloud.crm.model.settings.lead.UnqualifiedReason;
import icloud.crm.model.settings.lead.UnqualifiedReasonInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_UnqualifiedReasonInfoBO")
public class UnqualifiedReasonInfoBO extends MagicContentBO<UnqualifiedReasonInfo> implements BeanInitiateInvoke{
	private static final Logger logger = LoggerFactory.getLogger(UnqualifiedReasonInfo.class);

	@Inject
	public UnqualifiedReasonInfoBO(@ContentContext(context="ICloudCRMContext") final MagicContentBF bf){
		// Binds the base class to the MagicContentBF injected for ICloudCRMContext and the name
		// crm_settings_unqualified_reason_info.
		super(bf,"crm_settings_unqualified_reason_info");
	}

	@Override
	protected Class<UnqualifiedReasonInfo> getClassConvetor() {
		return UnqualifiedReasonInfo.class;
	}
	
	public String add(UnqualifiedReasonInfo unqualifiedReasonInfo) throws WebOSBOException {
		return super.add(unqualifiedReasonInfo);
	}
	
	public void update(String id,UnqualifiedReasonInfo unqualifiedReasonInfo) throws WebOSBOException {
		super.update(id,unqualifiedReasonInfo);
	}
	
	public SearchDTO<UnqualifiedReasonInfo> search(Query<?> query) throws WebOSBOException{
		// The Query<?> signature compiles for any query, but only a QueryImpl or null survives
		// this cast; anything else throws ClassCastException.
		return super.query(QueryImpl.class.cast(query));
	}
	
	/**
	 * Returns a new LinkedList holding one UnqualifiedReason per array element, in order; null, an
	 * empty string or an empty array such as [] give an empty list.
	 */
	public List<UnqualifiedReason> getUnqualifiedReasonList(String json) {
		List<UnqualifiedReason> unqualifiedReasons = new LinkedList<UnqualifiedReason>();
		if(json == null || json.isEmpty()) {
			return unqualifiedReasons;
		}
		JSONArray arr = JSONArray.fromObject(json);
		if (arr == null || arr.size() == 0) {
			return unqualifiedReasons;
		}
		for (int i = 0; i < arr.size(); i++) {
			UnqualifiedReason unqualifiedReason = (UnqualifiedReason)JSONObject.toBean(arr.getJSONObject(i), UnqualifiedReason.class);
			// Entries without an id get a random UUID with hyphens removed, so a 36-character UUID
			// string becomes 32 hex digits. An id that is already set is kept, even if another
			// entry shares it.
			if(unqualifiedReason.getId() == null || unqualifiedReason.getId().isEmpty()) {
				unqualifiedReason.setId(UUID.randomUUID().toString().replace("-", ""));
			}
			unqualifiedReasons.add(unqualifiedReason);
		}
		return unqualifiedReasons;
	}

	@Override
	public void init() {
		this.ensureIndex("organId");
		// These dotted paths point at the id and name of each nested entry rather than at
		// top-level fields.
		this.ensureIndex("unqualifiedReasons.id");
		this.ensureIndex("unqualifiedReasons.name");
	}

}
