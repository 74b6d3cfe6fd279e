/*
 * Loads the GNRE guides of the selected company and period. getSQLGuiaGNRE builds the query from
 * the SintegraParametro control state: company, start and end dates, and an optional substitution
 * UF. findGuiaGNRE runs the query with the inherited adjustObjectList. The anonymous BasicPojoMap
 * then turns each row into a GuiaGNRE by matching column aliases to property names.
 * getMainTableName, findCon and getSearchMap return null here, so reading goes through
 * findGuiaGNRE.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;
import novelty.exception.NoveltyException;
import novelty.function.JDBCFunc;
import novelty.function.UtilFunc;

public class GuiaGNREDAO extends BasicDAOJDBC {

    protected BasicPojoMap getInstanceMainPojoMap() {
        // Property names must match GuiaGNRE fields, and column names must match the query's
        // aliases. With isAddFieldID false, the ID column is mapped explicitly to idGNRE as a
        // long.
        BasicPojoMap r = new BasicPojoMap(){
            protected Class getPojoClass() {
                return GuiaGNRE.class;
            }

            @Override
            public boolean isAddFieldID() {
                return false;
            }

            @Override
            protected void configureMap() {
                super.configureMap();

                addField( new DataFieldMap( "nempresa", "NEMPRESA", DataTypeEnum.dcString ) );
                // Dates are mapped as strings because the query already formats them with
                // createSQLDateToString. NRPROTOCOLOGNRE feeds convenioGNRE and VALOR feeds
                // vrGNRE. The selected G.NF column has no mapping.
                addField( new DataFieldMap( "dtPago", "DTPGTO", DataTypeEnum.dcString ) );
                addField( new DataFieldMap( "idGNRE", "ID", DataTypeEnum.dcLong ) );
                addField( new DataFieldMap( "banco", "CODBANCO", DataTypeEnum.dcString ) );
                addField( new DataFieldMap( "agencia", "AGENCIA", DataTypeEnum.dcString ) );
                addField( new DataFieldMap( "nrAutentica", "NRAUTENTICA", DataTypeEnum.dcString ) );
                addField( new DataFieldMap( "dtVencimento", "DTVENCIMENTO", DataTypeEnum.dcString ) );
                addField( new DataFieldMap( "mesRef", "MESREF", DataTypeEnum.dcString ) );
                addField( new DataFieldMap( "convenioGNRE", "NRPROTOCOLOGNRE", DataTypeEnum.dcString ) );
                addField( new DataFieldMap( "vrGNRE", "VALOR", DataTypeEnum.dcBigDecimal ) );
                addField( new DataFieldMap( "cnpjForCli","CNPJ",DataTypeEnum.dcString) );
                addField( new DataFieldMap( "ieForCli","IE",DataTypeEnum.dcString) );
                addField( new DataFieldMap( "ufForCli","UF",DataTypeEnum.dcString) );
            }
        };
        return r;
    }

    protected String getMainTableName() {
        return null;
    }

    public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
        return null;
    }

    public SearchMap getSearchMap() {
        return null;
    }
	
	/**
	 * Buscar GNRE
	 * @throws NoveltyException
	 * */
	private String getSQLGuiaGNRE() throws NoveltyException{
		String SQL = "";
		
		// Both period bounds become SQL date literals and are applied inclusively to G.DATA.
		String dtInicial = JDBCFunc.parseDateStringToSqlStr( SintegraParametro.getSintegraCtrl().getDtInicial() );
	    String dtFinal = JDBCFunc.parseDateStringToSqlStr( SintegraParametro.getSintegraCtrl().getDtFinal() );
	    
	    // The left joins keep guides whose supplier or city is missing, leaving CNPJ, IE and UF
	    // null.
	    SQL = " select G.NEMPRESA, " + JDBCFunc.createSQLDateToString("G.DTPGTO", "DTPGTO")+", \r\n" +
	    		JDBCFunc.createSQLDateToString("G.DTVENCIMENTO", "DTVENCIMENTO")+", G.CODBANCO, \r\n" +
	    		"        G.MESREF, G.NF, G.NRPROTOCOLOGNRE, G.VALOR, G.NRAUTENTICA, G.AGENCIA, G.ID,  \r\n" +
	    		"        CF.UF, FC.CNPJ , FC.IE  \r\n"+
	    		"   from GUIAGNRE G \r\n"+ 
	    		"    left outer join FORCLI FC \r\n" +
	    		"      on FC.NEMPRESA = G.NEMPRESA \r\n" +
	    		"     and FC.NFORCLI = G.NFORCLI \r\n" +
	    		"    left outer join CIDADES CF \r\n" +
	    		"      on CF.CODCIDADE = FC.CODCIDADE \r\n";
	    SQL += "   where G.NEMPRESA = '"+ SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa()  +"' \r\n";
	    SQL += "     and G.DATA >= "+ dtInicial +" \r\n" ;
	    SQL += "     and G.DATA <= "+ dtFinal +" \r\n" ;
	    
	    // When a UF is selected, guides with a null CF.UF fail the comparison and drop out, even
	    // though the joins would otherwise keep them.
	    SQL += this.getWhereUfSubstitutoTrib();
	    
	    // Rows come back by guide date, then by id within a date.
	    SQL += "   order by G.DATA, G.ID \r\n";
		
		return SQL;
	}
	
	/**
	 * Filtro das guias GNRE pela UF de substituição tributária selecionada; vazio se nenhuma UF foi selecionada.
	 * 
	 * @return String
	 * */
	public String getWhereUfSubstitutoTrib(){
		// Example: selected UF SP produces " AND CF.UF = 'SP' \r\n", and a clear value adds
		// nothing. The clause names the CIDADES alias CF, so it fits only queries that join that
		// alias.
		if ( !UtilFunc.isClear( SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada() ) ){
			return " AND CF.UF = '"+ SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada() +"'" + " \r\n";
		}
		return "";
	}
	
	/**
	 * Runs the query for the current control state and returns one GuiaGNRE per row.
	 */
	public List<GuiaGNRE> findGuiaGNRE() throws Exception { 
		return this.adjustObjectList( this.getSQLGuiaGNRE() );
	}
	
	/**
	 * Returns a new DAO on every call.
	 */
	public static GuiaGNREDAO getInstance(){
		return new GuiaGNREDAO();
	}
}
