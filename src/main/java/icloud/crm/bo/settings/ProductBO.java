/*
 * Saves and searches Product records for the CRM settings by delegating every call to
 * MagicContentBO typed to Product. init asks for indexes on organId and name.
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

import icloud.crm.model.settings.common.Product;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_ProductBO")
public class ProductBO extends MagicContentBO<Product> implements BeanInitiateInvoke{
	
	private static final Logger logger = LoggerFactory.getLogger(Product.class);
	
	@Inject
	public ProductBO(
			@ContentContext(context="ICloudCRMContext") final MagicContentBF bf){
		// Passes the MagicContentBF from ICloudCRMContext and the name crm_settings_product to the
		// base class.
		super(bf,"crm_settings_product");
	}
	
	public String add(Product product) throws WebOSBOException {
		return super.add(product);
	}
	
	public void update(String id,Product product) throws WebOSBOException {
		super.update(id,product);
	}
	
	public SearchDTO<Product> search(Query<?> query) throws WebOSBOException{
		// The parameter accepts any Query, but only a QueryImpl or null gets past this cast; other
		// types throw ClassCastException.
		return super.query(QueryImpl.class.cast(query));
	}

	@Override
	protected Class<Product> getClassConvetor() {
		return Product.class;
	}

	@Override
	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("name");
	}
}
