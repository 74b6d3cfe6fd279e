/*
 * Loads service records for the codes held in the shared ServicoCtrl, limited to the current
 * company. It maps three SERVICOS columns onto Servico fields. findServicos reads the codes and
 * company from SintegraParametro and builds the SQL with the inherited list helper. It then hands
 * that SQL to adjustObjectList, which relies on the pojo map built in getInstanceMainPojoMap.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.servico;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;

public class ServicoDAO extends BasicDAOJDBC {

	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {
		BasicPojoMap pojoMap = new BasicPojoMap() {
			@Override
			@SuppressWarnings("rawtypes")
			protected Class getPojoClass() {
				return Servico.class;
			}

			@Override
			public boolean isAddFieldID() {
				return false;
			}

			@Override
			protected void configureMap() {
				super.configureMap();
				// Field names must match Servico's properties and column names must match the
				// select list in findServicos.
				this.addField(new DataFieldMap("codigoServico", "NSEQSERVICOS", DataTypeEnum.dcInteger));
				this.addField(new DataFieldMap("descricao", "DESCRICAO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("unidadeMedida", "CODUNDMEDIDA", DataTypeEnum.dcString));
			}
		};
		return pojoMap;
	}

	public List<Servico> findServicos() throws Exception {
		
		// With no codes, an empty list is returned without touching the database, so no condition
		// is ever built from an empty list.
		if (SintegraParametro.getSintegraCtrl().getServicoCtrl().getCodigos().size() <= 0){
			return new ArrayList<Servico>();
		}

		// The codes are joined with "or" into a condition on S.NSEQSERVICOS, which is appended
		// right after the company filter.
		String servicos = this.generateSQLList("S.NSEQSERVICOS", SintegraParametro.getSintegraCtrl().getServicoCtrl().getCodigos(), "or");

		// The company number is concatenated as a quoted literal, and rows come back sorted by
		// service sequence number.
		String sql = " select S.NSEQSERVICOS, S.DESCRICAO, S.CODUNDMEDIDA \r\n" + 
					 "   from SERVICOS S \r\n" + 
					 "  where S.NEMPRESA = '" + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa() + "'  \r\n" +
					 servicos + " \r\n" +
					 "  order by S.NSEQSERVICOS ";
		return this.adjustObjectList(sql);
	}

	@Override
	protected String getMainTableName() {
		return null;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
		return null;
	}

	@Override
	public SearchMap getSearchMap() {
		return null;
	}
	
	/**
	 * Every call creates a new DAO; no instance is shared.
	 */
	public static ServicoDAO getInstance() {
		return new ServicoDAO();
	}

}
