/*
 * Codes the nature of an export as 0 or 1 and gives each a Portuguese label for display.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.exportacao;

public enum NaturezaExportacaoEnum {
	
	exportacaoDireta(0),
	exportacaoIndireta(1);
	
	private Integer value;
	
	NaturezaExportacaoEnum(Integer value){
    	this.value = value;
    }
	
	public Integer toInt() {
		return this.value;
	}
    
    /**
     * Null or any code other than 0 and 1 yields null instead of an exception.
     */
    public static NaturezaExportacaoEnum fromInt(Integer value) {
    	
    	if (value == null) return null;
    	
    	switch (value) {
			case 0: return exportacaoDireta;
			case 1: return exportacaoIndireta;
		}
    	
    	return null;
    }
    
    public String toString() {
    	
    	switch (this.value) {
			case 0: return "Exportação direta";
			case 1: return "Exportação indireta";
		}
    	
    	return null;
    }		

}
