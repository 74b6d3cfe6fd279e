/*
 * Reads ReducaoZ rows for the company and date range held in SintegraParametro's control object,
 * with a species code and a machine serial taken from left joins. It can also count output notes
 * whose document number falls outside a reduction's first-to-last range. The anonymous map ties
 * the aliases in findReducoes (DTMOVIMENTO, CODESPECIE, NROSERIEMAQREG, NROMAQ) to ReducaoZ
 * properties, so renaming an alias in the SQL breaks the binding unless the map changes too.
 * SintegraParametro.getSintegraCtrl must already hold the dates and the company before
 * findReducoes runs.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.reducaoz;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;
import novelty.function.JDBCFunc;
import novelty.function.TextFunc;

public class ReducaoZDAO extends BasicDAOJDBC {

  @Override
  protected BasicPojoMap getInstanceMainPojoMap() {
    BasicPojoMap r = new BasicPojoMap() {
      @Override
      protected Class getPojoClass() {
        return ReducaoZ.class;
      }

      @Override
      protected void configureMap() {
        super.configureMap();

        // Dados principais

        addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
        addField(new DataFieldMap("nroSerieMaqReg", "NROSERIEMAQREG", DataTypeEnum.dcString));
        // The property name differs from the column name here. The column is NROMAQ, and the query
        // reads it from the MAQREG join, not from REDUCAOZ.
        addField(new DataFieldMap("nroMaqReg", "NROMAQ", DataTypeEnum.dcInteger));
        // Read as text because the query selects the date through createSQLDateToString under the
        // same alias.
        addField(new DataFieldMap("dtMovimento", "DTMOVIMENTO", DataTypeEnum.dcString));
        addField(new DataFieldMap("vrTotalizadorGeral", "VRTOTALIZADORGERAL", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrVendaBruta", "VRVENDABRUTA", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrCancelamentoICMS", "VRCANCELAMENTOICMS", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrDescontoICMS", "VRDESCONTOICMS", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrCancelamentoISSQN", "VRCANCELAMENTOISSQN", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrDescontoISSQN", "VRDESCONTOISSQN", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrVendaLiquida", "VRVENDALIQUIDA", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrSubstituicaoTributaria", "VRSUBSTITUICAOTRIBUTARIA", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrIsento", "VRISENTO", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("vrNaoTributado", "VRNAOTRIBUTADO", DataTypeEnum.dcBigDecimal));
        // The property is especie, but the column comes from the ESPECIES join as CODESPECIE.
        addField(new DataFieldMap("especie", "CODESPECIE", DataTypeEnum.dcString));
        addField(new DataFieldMap("nroCRZ", "NROCRZ", DataTypeEnum.dcInteger));
        addField(new DataFieldMap("nroPrimeiroDocDia", "NROPRIMEIRODOCDIA", DataTypeEnum.dcInteger));
        addField(new DataFieldMap("nroUltimoDocDia", "NROULTIMODOCDIA", DataTypeEnum.dcInteger));
        addField(new DataFieldMap("contadorReinicioOp", "CONTADORREINICIOOP", DataTypeEnum.dcInteger));


      }
    };
    return r;
  }

  /**
   * Verifica na lista de NFSaida buscando valores de COO diferentes dos gerados na Reducao
   * @param reducaoZ
   * @return boolean
   */
  public boolean isCupomSequenciaCorretaCOO(ReducaoZ reducaoZ) throws Exception {
    // Counts NFSAIDAS rows for the same company, date and machine whose NROPDV falls outside the
    // reduction's range. The comparison is on text, so both bounds are padded to six characters;
    // first 123 and last 456 become '000123' and '000456', and a row with '000500' is counted.
    // This matches numeric order only when the stored NROPDV values are also six characters long.
    // Rows with a null NROPDV are never counted.
    String sql =
       " select count(*) TOTALREG from NFSAIDAS " +
       "  where NEMPRESA = '" + reducaoZ.getNempresa() + "' " +
       "    and DATA = " + JDBCFunc.parseDateStringToSqlStr(reducaoZ.getDtMovimento()) +
       "    and NROMAQ = " + reducaoZ.getNroMaqReg() +
       "    and NROPDV is not null " +
       "    and (NROPDV < '" +
              TextFunc.completeLeft(String.valueOf(reducaoZ.getNroPrimeiroDocDia()),
                                    '0',
                                    6) + "' or NROPDV > '" +
              TextFunc.completeLeft(String.valueOf(reducaoZ.getNroUltimoDocDia()),
                                    '0',
                                    6) + "' )";

    Integer r = (Integer)adjustObjectUnique(sql, "TOTALREG", DataTypeEnum.dcInteger);
    // A null count is treated like zero, so the method returns true whenever no row falls outside
    // the range.
    return (r == null || r.compareTo(0) == 0);
  }

  /**
   * Both date bounds are inclusive. Rows come ordered by date and then by ID, so several
   * reductions on one day keep a stable order. The rate lists are not loaded here; ReducaoZ
   * fetches them later when they are first read.
   */
  public List<ReducaoZ> findReducoes() throws Exception {
    String dtInicial =
        JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtInicial());
    String dtFinal =
      JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtFinal());

    String sql =

       " select RZ.ID, RZ.NEMPRESA, " + JDBCFunc.createSQLDateToString("RZ.DTMOVIMENTO", "DTMOVIMENTO") + ", RZ.VRTOTALIZADORGERAL, RZ.VRVENDABRUTA, RZ.VRCANCELAMENTOICMS, \r\n" +
       "        RZ.VRDESCONTOICMS, RZ.VRCANCELAMENTOISSQN, RZ.VRDESCONTOISSQN, RZ.VRVENDALIQUIDA, RZ.VRSUBSTITUICAOTRIBUTARIA, \r\n" +
       "        RZ.VRISENTO, RZ.VRNAOTRIBUTADO, RZ.NROCRZ, RZ.NROPRIMEIRODOCDIA, RZ.NROULTIMODOCDIA, \r\n" +
       "        RZ.CONTADORREINICIOOP, ESP.CODESPECIE, MR.NROSERIE NROSERIEMAQREG, MR.NROMAQ \r\n" +
       "   from REDUCAOZ RZ \r\n" +
       "   left outer join ESPECIES ESP \r\n" +
       "     on ESP.NSEQESPECIES = RZ.NSEQESPECIES \r\n" +
       "   left outer join MAQREG MR \r\n" +
       "     on MR.NEMPRESA = RZ.NEMPRESA \r\n" +
       "    and MR.NROMAQ = RZ.NROMAQ \r\n" +
       "  where RZ.NEMPRESA = '" + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa() + "' \r\n" +
       "    and RZ.DTMOVIMENTO >= " + dtInicial + " \r\n" +
       "    and RZ.DTMOVIMENTO <= " + dtFinal + " \r\n" +
       "  order by RZ.DTMOVIMENTO, RZ.ID \r\n";
    return this.adjustObjectList(sql);
  }

  @Override
  protected String getMainTableName() {
    return null;
  }

  @Override
  public List findCon(Object crit) throws SQLException, InstantiationException,
                                          IllegalAccessException {
    return null;
  }

  @Override
  public SearchMap getSearchMap() {
    return null;
  }

  /**
   * Returns a new instance on every call, so no state is shared between uses.
   */
  public static ReducaoZDAO getInstance() {
    return new ReducaoZDAO();
  }

}
