/*
 * Keeps SalesOrgUnit records for the CRM settings, with add, update and search going straight to
 * MagicContentBO. init asks for indexes on the unit's own organId, code and name and on its
 * parentId, parentCode and parentName, so units can be found by their parent.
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

import icloud.crm.model.settings.common.SalesOrgUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_SalesOrgUnitBO")
public class SalesOrgUnitBO extends MagicContentBO<SalesOrgUnit> implements BeanInitiateInvoke{
	
	private static final Logger logger = LoggerFactory.getLogger(SalesOrgUnit.class);
	
	@Inject
	public SalesOrgUnitBO(
			@ContentContext(context="ICloudCRMContext") final MagicContentBF bf){
		// Gives the base class the MagicContentBF from ICloudCRMContext and the name
		// crm_settings_sales_org_unit.
		super(bf,"crm_settings_sales_org_unit");
	}
	
	public String add(SalesOrgUnit salesOrgUnit) throws WebOSBOException {
		return super.add(salesOrgUnit);
	}
	
	public void update(String id,SalesOrgUnit salesOrgUnit) throws WebOSBOException {
		super.update(id,salesOrgUnit);
	}
	
	public SearchDTO<SalesOrgUnit> search(Query<?> query) throws WebOSBOException{
		// Although any Query is accepted, anything but a QueryImpl or null throws
		// ClassCastException at this cast.
		return super.query(QueryImpl.class.cast(query));
	}

	@Override
	protected Class<SalesOrgUnit> getClassConvetor() {
		return SalesOrgUnit.class;
	}

	@Override
	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("code");
		this.ensureIndex("name");
		this.ensureIndex("parentId");
		this.ensureIndex("parentCode");
		this.ensureIndex("parentName");
		
	}
}
