/*
 * JPA entity for one user's subscription to a NewsLetters, with an active flag, the date it was
 * chosen, an SMS flag and the portal it came through. UsuarioDados keeps these only in a transient
 * list, so each must be saved on its own.
 */
package br.com.elrevio.entity.mmprod;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Inscrição de um usuário em uma newsletter.
 */
@Entity
public class UsuarioNewsLetters {

	@Id
	@GeneratedValue
	private Integer idUsuarioNewsLetters;
	/**
	 * As a primitive it starts false, so a new subscription is inactive until setAtivo(true).
	 */
	private boolean ativo;
	private Date dtSelecao;
	private boolean sms;

	@ManyToOne
	private NewsLetters newsLetters;

	@ManyToOne
	private Usuario usuario;

	@ManyToOne
	private Veiculo veiculo;

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public void setDtSelecao(Date dtSelecao) {
		this.dtSelecao = dtSelecao;
	}

	public void setSms(boolean sms) {
		this.sms = sms;
	}

	public NewsLetters getNewsLetters() {
		return newsLetters;
	}

	public void setNewsLetters(NewsLetters newsLetters) {
		this.newsLetters = newsLetters;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}
}
