/*
 * Loads one company's master data, including its city and responsible person, and maps it onto
 * Empresa. getInstanceMainPojoMap defines the property-to-column map that the inherited
 * adjustObjectList applies to the rows of findEmpresa, so the column names and aliases in that SQL
 * must match the map. getMainTableName, findCon and getSearchMap return null here, so findEmpresa
 * is the only query this class builds.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.empresa;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;

public class EmpresaDAO extends BasicDAOJDBC{

	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {
		// Anonymous map: isAddFieldID returns false, so no identifier field is added to the
		// properties listed below.
		final BasicPojoMap r = new BasicPojoMap() {
			
			@Override
			protected Class getPojoClass() {
				return Empresa.class;
			}
			
			@Override
			public boolean isAddFieldID() {
				return false;
			}
			
			@Override
			protected void configureMap() {
				// The parent's configuration runs first, and this class's fields are added after
				// it.
				super.configureMap();
				
				this.addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("cnpj", "F_CNPJ", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("ie", "F_IE", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("razaoSocial", "F_RSOCIAL", DataTypeEnum.dcString));
				// CIDADE and UF come from the CIDADES join, not from EMPRESAS.
				this.addField(new DataFieldMap("cidade", "CIDADE", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("uf", "UF", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("telefone", "F_TEL1", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("telefone2", "F_TEL2", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("endereco", "F_ENDERECO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("numero", "F_NUMERO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("complemento", "F_COMPLEMENTO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("bairro", "F_BAIRRO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("cep", "F_CEP", DataTypeEnum.dcString));
				// NOME_RESPONSAVEL is the alias given to R.NOME in findEmpresa.
				this.addField(new DataFieldMap("nomeResponsavel", "NOME_RESPONSAVEL", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("tipoOpMontadoraConc", "TIPOOPMONTADORACONC", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("tipoEmpresa", "TIPOEMPRESA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("ieSubsititutoTributario", "IESUBSTITUTOTRIB", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("simplesNacional", "SIMPLESNACIONAL", DataTypeEnum.dcString));
			}
			
		};
		
		return r;
	}

	@Override
	protected String getMainTableName() {
		return null;
	}

	@Override
	public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
		return null;
	}

	/**
	 * Returns the first mapped row, or null when no company matches. Because RESPONSAVEL is joined
	 * by company code, a company with several responsible rows yields several rows, and only the
	 * first is kept. The outer joins keep the company when its city or responsible person is
	 * missing.
	 */
	public Empresa findEmpresa(String nempresa) throws Exception{
		String sql = new StringBuilder()
				.append(" select E.NEMPRESA, E.F_CNPJ, E.F_IE, E.F_RSOCIAL, C.CIDADE, C.UF, E.F_TEL1,")
				.append("E.SIMPLESNACIONAL, ")
				.append("    E.F_TEL2, E.F_ENDERECO, E.F_NUMERO, E.F_COMPLEMENTO, E.F_BAIRRO, ")
				.append("   E.F_CEP, R.NOME NOME_RESPONSAVEL, E.TIPOOPMONTADORACONC, E.TIPOEMPRESA, E.IESUBSTITUTOTRIB ")
				.append("   from EMPRESAS E ")
				.append("   left outer join CIDADES C ")
				.append("     on C.CODCIDADE = E.F_CODCIDADE ")
				.append("   left outer join RESPONSAVEL R ")
				.append("     on R.NEMPRESA = E.NEMPRESA ")
				.append("  where E.NEMPRESA = '").append(String.valueOf(nempresa).replace("'", "''")).append("'")
				.toString();
		
		List<Empresa> l = this.adjustObjectList(sql);
		if ((l != null) && (l.size() > 0))
			return l.get(0);
		
		return null;
	}
	
	@Override
	public SearchMap getSearchMap() {
		return null;
	}

	public static EmpresaDAO getInstance() {
		return new EmpresaDAO(); 
	}
	
}
