/*
 * Loads the rate rows of one ReducaoZ from one of two tables, one for ICMS and one for ISSQN,
 * always sorted by rate. The anonymous map binds the ALIQUOTA and VALOR columns to
 * ReducaoZAliquota. The inherited adjustObjectList runs the SQL and builds the objects from that
 * map. Each result is then linked back to its parent ReducaoZ. ReducaoZ's lazy getters are the
 * callers shown.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.reducaoz;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;

public class ReducaoZAliquotaDAO extends BasicDAOJDBC {

  @Override
  protected BasicPojoMap getInstanceMainPojoMap() {
    BasicPojoMap r = new BasicPojoMap() {
      @Override
      protected Class getPojoClass() {
        return ReducaoZAliquota.class;
      }

      @Override
      protected void configureMap() {
        // Runs the base configuration first so that whatever it maps is kept alongside the two
        // columns added here.
        super.configureMap();

        addField(new DataFieldMap("aliquota", "ALIQUOTA", DataTypeEnum.dcBigDecimal));
        addField(new DataFieldMap("valor", "VALOR", DataTypeEnum.dcBigDecimal));

      }
    };
    return r;
  }

  /**
   * The table name goes into the SQL as given, so only the two fixed names in this class should
   * reach it. The parent id is quoted as a text literal; for example, id 15 with REDUCAOZ_ICMS
   * gives "from REDUCAOZ_ICMS A where A.ID_REDUCAOZ = '15' order by A.ALIQUOTA".
   */
  private String getSQLReducaoZAliquotas(ReducaoZ reducaoZ, String tabela) {
    return
       " select A.ID, A.ALIQUOTA, A.VALOR \r\n" +
       "   from " + tabela + " A \r\n" +
       "  where A.ID_REDUCAOZ = '" + reducaoZ.getId() + "' \r\n" +
       "  order by A.ALIQUOTA \r\n";
  }

  public List<ReducaoZAliquota> findAliquotasICMS(ReducaoZ reducaoZ) throws Exception {
    String sql =
        this.getSQLReducaoZAliquotas(reducaoZ, "REDUCAOZ_ICMS");
    return this.adjustReducaoZAliquotas(reducaoZ, adjustObjectList(sql));
  }

  public List<ReducaoZAliquota> findAliquotasISSQN(ReducaoZ reducaoZ) throws Exception {
    String sql =
        this.getSQLReducaoZAliquotas(reducaoZ, "REDUCAOZ_ISSQN");
    return this.adjustReducaoZAliquotas(reducaoZ, adjustObjectList(sql));
  }

  /**
   * Turns a null result into an empty list and sets the parent on every item, so callers can walk
   * the list and reach the ReducaoZ without checking for null.
   */
  private List<ReducaoZAliquota> adjustReducaoZAliquotas(ReducaoZ reducaoZ,
      List<ReducaoZAliquota> lista) {
    if(lista == null) {
      lista = new ArrayList<ReducaoZAliquota>();
    }

    for (ReducaoZAliquota reducaoZAliquota : lista) {
      reducaoZAliquota.setReducaoZ(reducaoZ);
    }
    return lista;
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
   * Returns a new instance on every call, so no state is shared between lookups.
   */
  public static ReducaoZAliquotaDAO getInstance() {
    return new ReducaoZAliquotaDAO();
  }

}
