/*
 * JPA entity for one phone of a user, split into country code, area code, number and a free-text
 * type. This side owns the link to Usuario, so setting usuario is what ties a phone to its owner;
 * UsuarioDados only reads these rows back.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Telefone do usuário.
 */
@Entity
public class Telefone {

	@Id
	@GeneratedValue
	private Integer idTelefone;
	private String ddi;
	private String ddd;
	private String numero;
	private String tipo;

	/**
	 * Its default join column, usuario_idUsuario, is the one UsuarioDados.telefones reads through.
	 */
	@ManyToOne
	private Usuario usuario;

	public Integer getIdTelefone() {
		return idTelefone;
	}

	public void setDdi(String ddi) {
		this.ddi = ddi;
	}

	public void setDdd(String ddd) {
		this.ddd = ddd;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
}
