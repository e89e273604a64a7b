/*
 * JPA entity for a company's line of business, holding a generated key and a free-text
 * description.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Ramo de atividade de uma empresa.
 */
@Entity
public class RamoDeAtividade {

	@Id
	@GeneratedValue
	private Integer idRamoDeAtividade;
	private String descricao;

	/**
	 * Setting the key lets a caller point at an existing row by id instead of a new one.
	 */
	public void setIdRamoDeAtividade(Integer idRamoDeAtividade) {
		this.idRamoDeAtividade = idRamoDeAtividade;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
