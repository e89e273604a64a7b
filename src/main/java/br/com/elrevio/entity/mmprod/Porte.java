/*
 * JPA entity for a company size, holding a generated key and a free-text description.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Porte de uma empresa.
 */
@Entity
public class Porte {

	@Id
	@GeneratedValue
	private Integer idPorte;
	private String descricao;

	/**
	 * Setting the key lets a caller point at an existing row by id.
	 */
	public void setIdPorte(Integer idPorte) {
		this.idPorte = idPorte;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
