/*
 * Stores and searches Outlet records by binding the generic MagicContentBO base class to the
 * Outlet type and the fixed name crm_ems_outlet. Adding, updating and searching pass straight to
 * the base class, and init asks for indexes on organId, code and name.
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

import icloud.crm.model.ems.Outlet;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_EMS_OutletBO")
public class OutletBO extends MagicContentBO<Outlet> implements BeanInitiateInvoke {

	private static final Logger logger = LoggerFactory.getLogger(Outlet.class);

	/**
	 * Hands the content business function bound to the ICloudCRMContext content context to the
	 * base class, together with the fixed name crm_ems_outlet.
	 */
	@Inject
	public OutletBO(@ContentContext(context = "ICloudCRMContext") MagicContentBF cbf) {
		super(cbf, "crm_ems_outlet");
	}

	@Override
	public String add(Outlet bean) throws WebOSBOException {
		return super.add(bean);
	}

	@Override
	public void update(String id, Outlet bean) throws WebOSBOException {
		super.update(id, bean);
	}

	/**
	 * The query must be a QueryImpl, because the cast throws ClassCastException for any other
	 * Query implementation before any search runs.
	 */
	public SearchDTO<Outlet> search(Query<JSONDB> query) throws WebOSBOException {
		return super.query((QueryImpl) query);
	}

	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("code");
		this.ensureIndex("name");
	}

	/**
	 * Gives the base class the concrete Outlet class, which Java's type erasure hides from it at
	 * runtime.
	 */
	@Override
	protected Class<Outlet> getClassConvetor() {
		return Outlet.class;
	}

}
