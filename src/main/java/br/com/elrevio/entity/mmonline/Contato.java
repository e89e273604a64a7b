/*
 * Read-only mapping of a legacy mmonline user whose field names mirror the columns and which
 * exposes getters only. Its personal data and newsletter options live in ContatoDados, which
 * shares the same id_usuario.
 */
package br.com.elrevio.entity.mmonline;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;

/**
 * Contato (usuário) da base legada mmonline.
 */
@Entity
public class Contato {

	@Id
	private Integer id_usuario;
	private String email_login;
	private String emailAlternativo;
	private String senha;
	private String cpf;
	/**
	 * Active flag kept as text, as in the legacy table, not as a boolean.
	 */
	private String cad_ativo;
	private Date dt_cadastro;
	private Date dt_ultimo_acesso;
	private Date dt_alteracao;

	/**
	 * Primary-key join: the ContatoDados row with the same id_usuario is this contact's data;
	 * getDados gives null when there is none.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private ContatoDados dados;

	public Integer getId_usuario() {
		return id_usuario;
	}

	public String getEmail_login() {
		return email_login;
	}

	public String getEmailAlternativo() {
		return emailAlternativo;
	}

	public String getSenha() {
		return senha;
	}

	public String getCpf() {
		return cpf;
	}

	public String getCad_ativo() {
		return cad_ativo;
	}

	public Date getDt_cadastro() {
		return dt_cadastro;
	}

	public Date getDt_ultimo_acesso() {
		return dt_ultimo_acesso;
	}

	public Date getDt_alteracao() {
		return dt_alteracao;
	}

	public ContatoDados getDados() {
		return dados;
	}
}
