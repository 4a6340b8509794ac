/*
 * Stores and looks up Currency records for the CRM settings through the MagicContentBO base class,
 * narrowed here to the Currency type. add, update and search pass straight to the base class, and
 * init asks for indexes on organId, code and name so that lookups by those fields are covered.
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

import icloud.crm.model.settings.common.Currency;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_CurrencyBO")
public class CurrencyBO extends MagicContentBO<Currency> implements BeanInitiateInvoke{
	
	private static final Logger logger = LoggerFactory.getLogger(Currency.class);
	
	@Inject
	public CurrencyBO(
			@ContentContext(context="ICloudCRMContext") final MagicContentBF bf){
		// Binds the base class to the MagicContentBF injected for ICloudCRMContext and to the
		// fixed name crm_settings_currency.
		super(bf,"crm_settings_currency");
	}
	
	public String add(Currency currency) throws WebOSBOException {
		return super.add(currency);
	}
	
	public void update(String id,Currency currency) throws WebOSBOException {
		super.update(id,currency);
	}
	
	public SearchDTO<Currency> search(Query<JSONDB> query) throws WebOSBOException{
		// The cast throws ClassCastException unless the query is a QueryImpl or null, so callers
		// must build a QueryImpl.
		return super.query(QueryImpl.class.cast(query));
	}

	@Override
	protected Class<Currency> getClassConvetor() {
		return Currency.class;
	}

	@Override
	public void init() {
		this.ensureIndex("organId");
		this.ensureIndex("code");
		this.ensureIndex("name");
	}
}
