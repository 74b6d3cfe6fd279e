/*
 * Plain holder for one IESUBSTITUTOTRIB row as EmpresaIESubTribDAO maps it: the company code, the
 * IE column kept as ieSubTrib, and the state.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.empresa;

public class EmpresaIESubTrib {

	private String nempresa;
	private String ieSubTrib;
	private String uf;
	
	public String getNempresa() {
		return nempresa;
	}
	
	public void setNempresa(String nempresa) {
		this.nempresa = nempresa;
	}
	
	public String getIeSubTrib() {
		return ieSubTrib;
	}
	
	public void setIeSubTrib(String ieSubTrib) {
		this.ieSubTrib = ieSubTrib;
	}
	
	public String getUf() {
		return uf;
	}
	
	public void setUf(String uf) {
		this.uf = uf;
	}
	
}
