/*
 * Holds one ICMS-ST refund record (company, reference and an inventory id) and loads its related
 * data on demand. The inventory list comes through InventarioDAO by idInventario, and the entry
 * list comes through RessarcimentoSTEntradaDAO by this record's id. Each list is fetched on first
 * access and kept in its field.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost;

import br.com.prisanor.sinfutil.sintegra.modelo.inventario.Inventario;
import br.com.prisanor.sinfutil.sintegra.modelo.inventario.InventarioDAO;

import java.util.List;

import novelty.datacontrol.pojo.BasicPojo;

public class RessarcimentoST extends BasicPojo {

	private static final long serialVersionUID = 3331525727156056562L;

	private String nempresa;
	private String referencia;
	private Long idInventario;

	private List<Inventario> inventarios;

	private List<RessarcimentoSTEntrada> entradas;

	public String getNempresa() {
		return nempresa;
	}
	public void setNempresa(String nempresa) {
		this.nempresa = nempresa;
	}
	public String getReferencia() {
		return referencia;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	public Long getIdInventario() {
		return idInventario;
	}
	public void setIdInventario(Long idInventario) {
		this.idInventario = idInventario;
	}

	/**
	 * Takes the date of the first inventory returned, and gives null when the list is null or
	 * empty.
	 */
	public String getDataInventario() throws Exception {
		if((getInventarios() != null) && (getInventarios().size() > 0)) {
			return getInventarios().get(0).getData();
		} else {
			return null;
		}
	}
	/**
	 * Set idInventario before the first call, because a cached list is not reloaded when the id
	 * later changes. A null result is queried again on the next call.
	 */
	public List<Inventario> getInventarios() throws Exception {
		if(inventarios == null)
			inventarios = InventarioDAO.getInstance().findInventarios(getIdInventario());
		return inventarios;
	}
	public List<RessarcimentoSTEntrada> getEntradas() throws Exception {
		if(entradas == null)
			entradas = RessarcimentoSTEntradaDAO.getInstance().findRessarcimentosSTEntrada(this);
		return entradas;
	}

}
