/*
 * JPA entity for one address of a user, where several Endereco rows can reference the same
 * Usuario. Most fields can only be set; just the id, estado and logradouro have getters.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Endereço do usuário.
 */
@Entity
public class Endereco {

	/**
	 * Null until the persistence provider assigns it when the entity is persisted.
	 */
	@Id
	@GeneratedValue
	private Integer idEndereco;
	/**
	 * A new instance starts inactive until setAtivo(true) is called.
	 */
	private boolean ativo;
	private String bairro;
	private String cep;
	private String cidade;
	private String complemnto;
	private String estado;
	private String logradouro;
	private String numero;
	private String tipo;

	/**
	 * The address side holds the foreign key to its Usuario, so setUsuario decides which user the
	 * row belongs to.
	 */
	@ManyToOne
	private Usuario usuario;

	public Integer getIdEndereco() {
		return idEndereco;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public void setComplemnto(String complemnto) {
		this.complemnto = complemnto;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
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
