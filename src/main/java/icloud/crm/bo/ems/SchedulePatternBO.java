/*
 * Stores and searches SchedulePattern records through the generic MagicContentBO base class, under
 * the fixed name crm_ems_schedule_pattern, and turns JSON array text into SchedulePatternDetail
 * beans. Adding, updating and searching pass straight to the base class, and init asks for indexes
 * on organId, code and name. The detail converter touches no stored data and shares no state with
 * the other methods.
 */
package icloud.crm.bo.ems;

import com.inet.xportal.nosql.web.bf.MagicContentBF;
import com.inet.xportal.nosql.web.bo.MagicContentBO;
import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.web.context.ContentContext;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.BeanInitiateInvoke;
import com.inet.xportal.xdb.persistence.JSONDB;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.model.ems.SchedulePattern;
import icloud.crm.model.ems.SchedulePatternDetail;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_EMS_SchedulePatternBO")
public class SchedulePatternBO extends MagicContentBO<SchedulePattern> implements BeanInitiateInvoke {

	private static final Logger logger = LoggerFactory.getLogger(SchedulePattern.class);

	/**
	 * Hands the content business function bound to the ICloudCRMContext content context to the
	 * base class, together with the fixed name crm_ems_schedule_pattern.
	 */
	@Inject
	public SchedulePatternBO(@ContentContext(context = "ICloudCRMContext") MagicContentBF cbf) {
		super(cbf, "crm_ems_schedule_pattern");
	}

	@Override
	public String add(SchedulePattern bean) throws WebOSBOException {
		return super.add(bean);
	}

	@Override
	public void update(String id, SchedulePattern bean) throws WebOSBOException {
		super.update(id, bean);
	}

	/**
	 * The query must be a QueryImpl, because the cast throws ClassCastException for any other
	 * Query implementation.
	 */
	public SearchDTO<SchedulePattern> search(Query<JSONDB> query) throws WebOSBOException {
		return super.query((QueryImpl) query);
	}

	/**
	 * Returns a new, modifiable list in array order, so text holding two objects yields two
	 * details. Text that is not a JSON array, or an element that is not an object, makes json-lib
	 * throw instead of returning.
	 */
	public List<SchedulePatternDetail> generateSchedulePatternDetails(String s) {
		List<SchedulePatternDetail> details = new LinkedList<>();
		// Null or empty text gives an empty list rather than null, so callers can iterate without
		// a check.
		if (s == null || s.isEmpty()) {
			return details;
		}
		// Text "[]" parses to a zero-size array and falls into the empty-list return below.
		JSONArray jArr = JSONArray.fromObject(s);
		if (jArr == null || jArr.size() == 0) {
			return details;
		}
		for (int i = 0; i < jArr.size(); i++) {
			// json-lib maps each object's properties onto a new SchedulePatternDetail through its
			// bean setters.
			SchedulePatternDetail spt = (SchedulePatternDetail) JSONObject.toBean(jArr.getJSONObject(i),
					SchedulePatternDetail.class);
			details.add(spt);
		}
		return details;
	}

	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("code");
		this.ensureIndex("name");
	}

	/**
	 * Gives the base class the concrete SchedulePattern class, which type erasure hides from it at
	 * runtime.
	 */
	@Override
	protected Class<SchedulePattern> getClassConvetor() {
		return SchedulePattern.class;
	}

}
