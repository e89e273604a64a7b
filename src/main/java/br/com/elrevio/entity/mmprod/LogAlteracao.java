/*
 * JPA entity recording one change to a user's registration: when it happened, a text describing
 * it, and the Usuario it belongs to. Only the description can be read back through an accessor;
 * the date and user are set by the caller.
 */
package br.com.elrevio.entity.mmprod;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Registro de uma alteração do cadastro do usuário.
 */
@Entity
public class LogAlteracao {

	@Id
	@GeneratedValue
	private Integer idLogAlteracao;
	/**
	 * Nothing here fills this in, so it stays null unless setDtAlteracao is called before saving.
	 */
	private Date dtAlteracao;
	private String alteracao;

	@ManyToOne
	private Usuario usuario;

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getAlteracao() {
		return alteracao;
	}

	public void setAlteracao(String alteracao) {
		this.alteracao = alteracao;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
}
