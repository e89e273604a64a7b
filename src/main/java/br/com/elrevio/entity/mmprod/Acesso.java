/*
 * Login record: MmProdDAO.registraAcesso sets the time and the user and inserts one row each time
 * a login lookup finds a user.
 */
package br.com.elrevio.entity.mmprod;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Registro de um acesso (login) do usuário.
 */
@Entity
public class Acesso {

	@Id
	@GeneratedValue
	private Integer idAcesso;
	private Date dtAcesso;

	/**
	 * Many accesses per user; MmProdDAO.getAcessos lists them by the user's id.
	 */
	@ManyToOne
	private Usuario usuario;

	public void setDtAcesso(Date dtAcesso) {
		this.dtAcesso = dtAcesso;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
}
