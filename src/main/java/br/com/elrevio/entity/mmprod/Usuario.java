/*
 * JPA entity for a registered reader: login e-mail, alternate e-mail, password, CPF, active flag,
 * sign-up date and the portal they signed up through. Personal data sit in a UsuarioDados that
 * shares this entity's key. Because that one-to-one cascades all operations, persisting, merging
 * or removing a Usuario does the same to the attached UsuarioDados.
 */
package br.com.elrevio.entity.mmprod;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * Usuário (leitor) cadastrado nos portais.
 */
@Entity
public class Usuario {

	@Id
	@GeneratedValue
	private Integer idUsuario;
	private String email;
	private String emailAlternativo;
	private String senha;
	private String cpf;
	private boolean ativo;
	private Date dtCadastro;

	/** veículo pelo qual o usuário se cadastrou */
	@ManyToOne
	private Veiculo veiculos;

	/**
	 * mappedBy makes UsuarioDados the owner of the link, so set both sides before saving; the
	 * shared key is taken from UsuarioDados.usuario, not from this field.
	 */
	@OneToOne(mappedBy = "usuario", cascade = CascadeType.ALL)
	private UsuarioDados usuarioDados;

	/**
	 * LazyCollectionOption.FALSE loads the list together with the entity, so it can still be read
	 * after the session closes. Acesso owns the link through its usuario property, and there is no
	 * setter here.
	 */
	@OneToMany(mappedBy = "usuario")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<Acesso> acessos;

	public Integer getIdUsuario() {
		return idUsuario;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmailAlternativo() {
		return emailAlternativo;
	}

	public void setEmailAlternativo(String emailAlternativo) {
		this.emailAlternativo = emailAlternativo;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public void setDtCadastro(Date dtCadastro) {
		this.dtCadastro = dtCadastro;
	}

	public Veiculo getVeiculos() {
		return veiculos;
	}

	public void setVeiculos(Veiculo veiculos) {
		this.veiculos = veiculos;
	}

	public UsuarioDados getUsuarioDados() {
		return usuarioDados;
	}

	public void setUsuarioDados(UsuarioDados usuarioDados) {
		this.usuarioDados = usuarioDados;
	}

	public List<Acesso> getAcessos() {
		return acessos;
	}
}
