/*
 * Stores and searches TestSubject records through the generic MagicContentBO base class, under the
 * fixed name crm_ems_test_subject, and turns JSON array text into TestSubjectLevel beans. Adding,
 * updating and searching pass straight to the base class, and init asks for indexes on organId,
 * code and name. The level converter touches no stored data and shares no state with the other
 * methods.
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

import icloud.crm.model.ems.TestSubject;
import icloud.crm.model.ems.TestSubjectLevel;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_EMS_TestSubjectBO")
public class TestSubjectBO extends MagicContentBO<TestSubject> implements BeanInitiateInvoke {

	private static final Logger logger = LoggerFactory.getLogger(TestSubject.class);

	/**
	 * Hands the content business function bound to the ICloudCRMContext content context to the
	 * base class, together with the fixed name crm_ems_test_subject.
	 */
	@Inject
	public TestSubjectBO(@ContentContext(context = "ICloudCRMContext") MagicContentBF cbf) {
		super(cbf, "crm_ems_test_subject");
	}

	@Override
	public String add(TestSubject bean) throws WebOSBOException {
		return super.add(bean);
	}

	@Override
	public void update(String id, TestSubject bean) throws WebOSBOException {
		super.update(id, bean);
	}

	/**
	 * The query must be a QueryImpl, because the cast throws ClassCastException for any other
	 * Query implementation.
	 */
	public SearchDTO<TestSubject> search(Query<JSONDB> query) throws WebOSBOException {
		return super.query((QueryImpl) query);
	}

	/**
	 * Returns a new, modifiable list in array order, so text holding three objects yields three
	 * levels. Text that is not a JSON array, or an element that is not an object, makes json-lib
	 * throw instead of returning.
	 */
	public List<TestSubjectLevel> generateTestSubjectLevels(String s) {
		List<TestSubjectLevel> levels = new LinkedList<>();
		// Null or empty text gives an empty list rather than null, so callers can iterate without
		// a check.
		if (s == null || s.isEmpty()) {
			return levels;
		}
		// Text "[]" parses to a zero-size array and falls into the empty-list return below.
		JSONArray jArr = JSONArray.fromObject(s);
		if (jArr == null || jArr.size() == 0) {
			return levels;
		}
		for (int i = 0; i < jArr.size(); i++) {
			// json-lib maps each object's properties onto a new TestSubjectLevel through its bean
			// setters.
			TestSubjectLevel level = (TestSubjectLevel) JSONObject.toBean(jArr.getJSONObject(i),
					TestSubjectLevel.class);
			levels.add(level);
		}
		return levels;
	}

	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("code");
		this.ensureIndex("name");
	}

	/**
	 * Gives the base class the concrete TestSubject class, which type erasure hides from it at
	 * runtime.
	 */
	@Override
	protected Class<TestSubject> getClassConvetor() {
		return TestSubject.class;
	}

}
