/*
 * Lists the company activity types under the integer codes 0 to 4, each with a Portuguese label
 * for display. fromInt turns a code back into a constant and returns null for null or for any code
 * outside 0 to 4; for example, 3 gives atvMontadoraConcessionaria. toInt returns the code.
 * toString returns the label instead of the constant's name.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.empresa;

public enum EnumAtividadeEmpresaSINF {
	atvOutros(0),
	atvIndustria(1),
	atvPrestServTelecomunicacao(2),
	atvMontadoraConcessionaria(3),
	atvAtividadeTransporte(4);
	
	private Integer value;
	
	private EnumAtividadeEmpresaSINF(Integer value){
		this.value = value;
	}
	
	public Integer toInt(){
		return value;
	}
	
	public static EnumAtividadeEmpresaSINF fromInt(Integer value){
		if (value == null)
			return null;
		switch (value){
			case 0:
				return atvOutros;
			case 1:
				return atvIndustria;
			case 2:
				return atvPrestServTelecomunicacao;
			case 3:
				return atvMontadoraConcessionaria;
			case 4:
				return atvAtividadeTransporte;
		}
		
		return null;
	}
	
	@Override
	public String toString() {
		switch (this){
			case atvOutros:
				return "Outros";
			case atvIndustria:
				return "Indústria / Fábrica";
			case atvPrestServTelecomunicacao:
				return "Prestação de Serviços de Telecomunicações";
			case atvMontadoraConcessionaria:
				return "Montadora, Concessionária, Importadora ou Opera com Veículo Novo";
			case atvAtividadeTransporte:
				return "Atividade de Transporte ou Cooperativa de Transporte";
		}
		
		return null;
	}
	
}
