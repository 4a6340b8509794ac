/*
 * Stores SourceInfo records, each listing lead sources, and parses a JSON array into Source
 * objects. add, update and search delegate directly to MagicContentBO. init asks for indexes on
 * organId and on the name and id of each entry in sources. getSourceList works only on its input
 * string.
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

import icloud.crm.model.settings.lead.Source;
import icloud.crm.model.settings.lead.SourceInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_SourceInfoBO")
public class SourceInfoBO extends MagicContentBO<SourceInfo> implements BeanInitiateInvoke {
	private static final Logger logger = LoggerFactory.getLogger(SourceInfo.class);

	@Inject
	public SourceInfoBO(
			@ContentContext(context="ICloudCRMContext") final MagicContentBF bf){
		// Links the base class to the MagicContentBF of ICloudCRMContext and the name
		// crm_settings_source_info.
		super(bf,"crm_settings_source_info");
	}
	
	public String add(SourceInfo sourceInfo) throws WebOSBOException {
		return super.add(sourceInfo);
	}
	
	public void update(String id,SourceInfo sourceInfo) throws WebOSBOException {
		super.update(id,sourceInfo);
	}
	
	public SearchDTO<SourceInfo> search(Query<?> query) throws WebOSBOException{
		// Only a QueryImpl or null passes this cast; other Query types throw ClassCastException.
		return super.query(QueryImpl.class.cast(query));
	}

	@Override
	protected Class<SourceInfo> getClassConvetor() {
		return SourceInfo.class;
	}

	/**
	 * Yields an empty LinkedList for null, an empty string or an empty array, else one Source per
	 * element in array order.
	 */
	public List<Source> getSourceList(String json) {
		List<Source> sources = new LinkedList<Source>();
		if(json == null || json.isEmpty()) {
			return sources;
		}
		JSONArray arr = JSONArray.fromObject(json);
		if (arr == null || arr.size() == 0) {
			return sources;
		}
		for (int i = 0; i < arr.size(); i++) {
			Source source = (Source)JSONObject.toBean(arr.getJSONObject(i), Source.class);
			// An absent or empty id is filled with a random UUID minus its hyphens, 32 hex
			// characters; ids already set, duplicates included, are not touched.
			if(source.getId() == null || source.getId().isEmpty()) {
				source.setId(UUID.randomUUID().toString().replace("-", ""));
			}
			sources.add(source);
		}
		return sources;
	}

	@Override
	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("sources.name");
		this.ensureIndex("sources.id");
	}
}
