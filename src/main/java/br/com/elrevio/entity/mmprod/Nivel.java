/*
 * JPA entity for a user's hierarchy level, referenced by UsuarioDados; it maps a generated key and
 * a free-text description.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Nível hierárquico do usuário.
 */
@Entity
public class Nivel {

	@Id
	@GeneratedValue
	private Integer idNivel;
	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
