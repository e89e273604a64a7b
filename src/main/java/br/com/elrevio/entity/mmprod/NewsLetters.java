/*
 * JPA entity for a newsletter tied to one Produto, carrying the list code and the login
 * credentials of its list on the external service. The id has both a getter and a setter, so a
 * caller can point a NewsLetters at an existing row by its key.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Newsletter de um produto; codigoLista, login e senha são os da sua lista na VirtualTarget.
 */
@Entity
public class NewsLetters {

	@Id
	@GeneratedValue
	private Integer idNewsLetters;
	private String descricao;
	private String codigoLista;
	private String login;
	/**
	 * Only read here, through getSenha; with field access the persistence provider fills it when
	 * the entity is loaded.
	 */
	private String senha;

	@ManyToOne
	private Produto produto;

	public Integer getIdNewsLetters() {
		return idNewsLetters;
	}

	public void setIdNewsLetters(Integer idNewsLetters) {
		this.idNewsLetters = idNewsLetters;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getCodigoLista() {
		return codigoLista;
	}

	public void setCodigoLista(String codigoLista) {
		this.codigoLista = codigoLista;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return senha;
	}
}
