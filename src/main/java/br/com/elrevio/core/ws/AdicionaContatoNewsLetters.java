/*
 * Pushes one user's profile as a contact into the VirtualTarget web service for each of their
 * newsletter subscriptions, and is meant to run on its own thread through Runnable. run walks the
 * subscription list given to the constructor and calls enviaContato for each subscription that is
 * active and has a list code. enviaContato builds a one-element contact array holding the list id
 * and fourteen named profile fields. It then opens a stub with that newsletter's login and
 * password and calls adicionaAtualizaContatos. Failures inside the remote call are logged rather
 * than rethrown, so the loop moves on to the next subscription.
 */
package br.com.elrevio.core.ws;

import br.com.elrevio.core.facade.GmmFacade;
import br.com.elrevio.core.facade.GmmFacadeFactory;
import br.com.elrevio.entity.mmprod.Endereco;
import br.com.elrevio.entity.mmprod.NewsLetters;
import br.com.elrevio.entity.mmprod.Telefone;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.virtualtarget.webservices2.WSDL.AdicionaAtualizaContatoCamposDados;
import br.com.virtualtarget.webservices2.WSDL.AdicionaAtualizaContatoListasDados;
import br.com.virtualtarget.webservices2.WSDL.AdicionaAtualizaContatosContatosDados;
import br.com.virtualtarget.webservices2.WSDL.VirtualTargetBindingStub;
import br.com.virtualtarget.webservices2.WSDL.VirtualTargetLocator;
import br.com.virtualtarget.webservices2.WSDL.VirtualTargetPortType;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class AdicionaContatoNewsLetters implements Runnable {

	Logger logger = Logger.getLogger(AdicionaContatoNewsLetters.class);

	private Usuario usuario;
	/**
	 * Scanned by run, so it must be non-null there; an instance built with the no-argument
	 * constructor leaves it null.
	 */
	private List<UsuarioNewsLetters> usuarioNewsLetters;

	public AdicionaContatoNewsLetters(Usuario usuario,
			List<UsuarioNewsLetters> usuarioNewsLetters) {
		this.usuario = usuario;
		this.usuarioNewsLetters = usuarioNewsLetters;
	}

	public AdicionaContatoNewsLetters() {
		super();
	}

	@Override
	public void run() {
		// verifica se usuario quer a news
		for (UsuarioNewsLetters unl : this.usuarioNewsLetters) {
			// envia o cadastro caso o usuario queira a news
			if (unl.isAtivo() && null != unl.getNewsLetters()
					&& null != unl.getNewsLetters().getCodigoLista()) {
				// Inactive subscriptions are only skipped here; nothing is removed from the remote
				// list for them.
				this.enviaContato(unl.getNewsLetters(), this.usuario);
			}
		}

		// garbage
		try {
			// Any Throwable from finalize is logged, so run still returns normally.
			this.finalize();
		} catch (Throwable e) {
			logger.error(e);
		}
	}

	/**
	 * Sends one contact, this user, to the list named by the newsletter's codigoLista. The code is
	 * parsed as a decimal BigInteger, e.g. "42" becomes 42. A non-numeric code throws
	 * NumberFormatException before the try block, so that exception reaches the caller uncaught
	 * and ends the loop in run.
	 */
	public void enviaContato(NewsLetters news, Usuario usuario) {
		// Gerando contatos
		AdicionaAtualizaContatosContatosDados[] listaContatos = new AdicionaAtualizaContatosContatosDados[1];

		// Preparando lista
		BigInteger idCodigoLista = new BigInteger(news.getCodigoLista());
		AdicionaAtualizaContatoListasDados[] listas = this
				.preparaListaConta(idCodigoLista);

		// Preparando campos
		AdicionaAtualizaContatoCamposDados[] contatoDeVirid = null;
		contatoDeVirid = this.preparaCamposCadastroCompleto(usuario);

		// Preparando dados para envio
		AdicionaAtualizaContatosContatosDados lista = new AdicionaAtualizaContatosContatosDados(
				true, listas, contatoDeVirid);
		listaContatos[0] = lista;

		// The Exception branch also covers runtime errors such as the cast in
		// conectaWebServiceVirtualTarget. Every failure is logged with the same message, and the
		// method returns without a result.
		try {
			VirtualTargetBindingStub stub = this
					.conectaWebServiceVirtualTarget(news);

			// Login and password are used twice: once as credentials set on the stub and again as
			// arguments of this call.
			stub.adicionaAtualizaContatos(news.getLogin(), news.getSenha(),
					listaContatos);

		} catch (ServiceException e) {
			logger.error("Falha ao enviaPacotesMenoresContatos", e);
		} catch (RemoteException e) {
			logger.error("Falha ao enviaPacotesMenoresContatos", e);
		} catch (Exception e) {
			logger.error("Falha ao enviaPacotesMenoresContatos", e);
		}

	}

	/**
	 * Wraps the id in a one-element array, so each contact sent is attached to exactly one list.
	 */
	private AdicionaAtualizaContatoListasDados[] preparaListaConta(
			BigInteger idLista) {
		AdicionaAtualizaContatoListasDados[] listas = new AdicionaAtualizaContatoListasDados[1];

		AdicionaAtualizaContatoListasDados lista = new AdicionaAtualizaContatoListasDados(
				idLista);

		listas[0] = lista;
		return listas;
	}

	private AdicionaAtualizaContatoCamposDados[] preparaCamposCadastroCompleto(
			Usuario usuario) {
		// Builds the fields in a fixed order, indices 0 to 13. Most missing profile data becomes
		// an empty string rather than null.
		AdicionaAtualizaContatoCamposDados[] campos = new AdicionaAtualizaContatoCamposDados[14];

		// Celular always has a value, because verificaCellNull never returns null.
		BigInteger cel = verificaCellNull(usuario);

		AdicionaAtualizaContatoCamposDados campo0 = new AdicionaAtualizaContatoCamposDados(
				"Nome", null != usuario.getUsuarioDados()
						&& null != usuario.getUsuarioDados().getNome() ? (usuario
						.getUsuarioDados().getNome() != null ? usuario
						.getUsuarioDados().getNome() : "") : "");
		AdicionaAtualizaContatoCamposDados campo1 = new AdicionaAtualizaContatoCamposDados(
				"Email", usuario.getEmail());
		AdicionaAtualizaContatoCamposDados campo2 = new AdicionaAtualizaContatoCamposDados(
				"Celular", cel.toString());
		// The birth date is sent as the text from Date.toGMTString, or as an empty string when
		// UsuarioDados or the date is absent.
		AdicionaAtualizaContatoCamposDados campo3 = new AdicionaAtualizaContatoCamposDados(
				"Nascimento", null != usuario.getUsuarioDados()
						&& null != usuario.getUsuarioDados().getDtNascimento() ? (usuario
						.getUsuarioDados().getDtNascimento().toGMTString() != null ? usuario
						.getUsuarioDados().getDtNascimento().toGMTString()
						: "")
						: "");
		// toString is called on getIdUsuario without a check, so the user id must be non-null.
		AdicionaAtualizaContatoCamposDados campo4 = new AdicionaAtualizaContatoCamposDados(
				"IdUsuario", usuario.getIdUsuario().toString());
		AdicionaAtualizaContatoCamposDados campo5 = new AdicionaAtualizaContatoCamposDados(
				"Apelido", verificaApelidoNull(usuario));
		AdicionaAtualizaContatoCamposDados campo6 = new AdicionaAtualizaContatoCamposDados(
				"ArAtuacao", null != usuario.getUsuarioDados()
						&& null != usuario.getUsuarioDados().getAreaAtuacao() ? (usuario
						.getUsuarioDados().getAreaAtuacao().getDescricao() != null ? usuario
						.getUsuarioDados().getAreaAtuacao().getDescricao() : "")
						: "");
		AdicionaAtualizaContatoCamposDados campo7 = new AdicionaAtualizaContatoCamposDados(
				"Cargo", null != usuario.getUsuarioDados()
						&& null != usuario.getUsuarioDados().getCargo() ? (usuario
						.getUsuarioDados().getCargo() != null ? usuario
						.getUsuarioDados().getCargo() : "") : "");
		// Addresses come from the facade on every send, and the returned list must be non-null
		// because isEmpty is called on it.
		GmmFacade gmmFacade = ((GmmFacade) GmmFacadeFactory.getGMMFacade());

		// Verifica se o usuario possui endereço
		List<Endereco> enderecos = gmmFacade.getEndereco(usuario);

		AdicionaAtualizaContatoCamposDados campo8 = new AdicionaAtualizaContatoCamposDados(
				"Estado", "");
		// Only the first address counts; with two addresses, Estado comes from enderecos.get(0)
		// alone.
		if (!enderecos.isEmpty() && null != enderecos.get(0).getEstado()) {

			campo8 = new AdicionaAtualizaContatoCamposDados("Estado",
					enderecos.get(0).getEstado());

		}
		AdicionaAtualizaContatoCamposDados campo9 = new AdicionaAtualizaContatoCamposDados(
				"RAtividade", "");
		// RAtividade and Porte start empty and are replaced only when the whole chain from
		// usuarioDados through empresa to the ramo or porte is non-null. Even then, the descricao
		// itself may still be null.
		if (null != usuario.getUsuarioDados()
				&& null != usuario.getUsuarioDados().getEmpresa()
				&& null != usuario.getUsuarioDados().getEmpresa()
						.getRamoDeAtividade()) {

			campo9 = new AdicionaAtualizaContatoCamposDados("RAtividade",
					usuario.getUsuarioDados().getEmpresa().getRamoDeAtividade()
							.getDescricao());

		}
		AdicionaAtualizaContatoCamposDados campo10 = new AdicionaAtualizaContatoCamposDados(
				"Nivel", null != usuario.getUsuarioDados()
						&& null != usuario.getUsuarioDados().getNivel() ? (usuario
						.getUsuarioDados().getNivel().getDescricao() != null ? usuario
						.getUsuarioDados().getNivel().getDescricao() : "")
						: "");
		AdicionaAtualizaContatoCamposDados campo11 = new AdicionaAtualizaContatoCamposDados(
				"Porte", "");
		if (null != usuario.getUsuarioDados()
				&& null != usuario.getUsuarioDados().getEmpresa()
				&& null != usuario.getUsuarioDados().getEmpresa().getPorte()) {

			campo11 = new AdicionaAtualizaContatoCamposDados("Porte",
					usuario.getUsuarioDados().getEmpresa().getPorte()
							.getDescricao());

		}

		AdicionaAtualizaContatoCamposDados campo12 = new AdicionaAtualizaContatoCamposDados(
				"Sexo", null != usuario.getUsuarioDados()
						&& null != usuario.getUsuarioDados().getSexo() ? (usuario
						.getUsuarioDados().getSexo() != null ? usuario
						.getUsuarioDados().getSexo() : "") : "");

		AdicionaAtualizaContatoCamposDados campo13 = new AdicionaAtualizaContatoCamposDados(
				"Sobrenome", null != usuario.getUsuarioDados()
						&& null != usuario.getUsuarioDados().getSobernome() ? (usuario
						.getUsuarioDados().getSobernome() != null ? usuario
						.getUsuarioDados().getSobernome() : "") : "");

		// The order of these assignments fixes the order in which the fields are sent.
		campos[0] = campo0;
		campos[1] = campo1;
		campos[2] = campo2;
		campos[3] = campo3;
		campos[4] = campo4;
		campos[5] = campo5;
		campos[6] = campo6;
		campos[7] = campo7;
		campos[8] = campo8;
		campos[9] = campo9;
		campos[10] = campo10;
		campos[11] = campo11;
		campos[12] = campo12;
		campos[13] = campo13;

		return campos;

	}

	/**
	 * Funcao que verifica se telefone receptor for null. Caso seja null, é
	 * colocado um telefone padrao.
	 * 
	 * @param usuario
	 * @return BigInteger de telefone
	 */

	private BigInteger verificaCellNull(Usuario usuario) {
		// The default number applies in three cases: no UsuarioDados or no telefones, an empty
		// phone list, or any exception while reading the numbers.
		BigInteger cel = null;
		if (null != usuario.getUsuarioDados()
				&& usuario.getUsuarioDados().getTelefones() != null) {
			try {
				List<Telefone> telefones = (List) usuario.getUsuarioDados()
						.getTelefones();
				
				// Each phone overwrites cel, so the last entry wins; e.g. "1133334444" then
				// "11988887777" yields 11988887777. One non-numeric number anywhere in the list
				// sends the default instead.
				for(Telefone telefone : telefones){
					cel = new BigInteger(telefone.getNumero());
				}
				
			} catch (Exception e) {
				// formatando um número padrão pois não aceita letras
				cel = new BigInteger("999999999999");
			}
			// nenhum telefone cadastrado
			if (cel == null) {
				cel = new BigInteger("999999999999");
			}
		} else {
			// formatando um número padrão pois não aceita letras
			cel = new BigInteger("999999999999");
		}
		return cel;
	}

	/**
	 * Falls back to the user's name when UsuarioDados exists but apelido is null or blank after
	 * trim, e.g. an apelido of "  " gives nome, which may itself be null. With no UsuarioDados the
	 * result is an empty string.
	 */
	private String verificaApelidoNull(Usuario usuario) {
		String apelido = "";
		if ((null != usuario.getUsuarioDados() && null == usuario
				.getUsuarioDados().getApelido())
				|| (null != usuario.getUsuarioDados()
						&& null != usuario.getUsuarioDados().getApelido() && usuario
						.getUsuarioDados().getApelido().trim().equals("")))
			apelido = usuario.getUsuarioDados().getNome();
		else
			apelido = null != usuario.getUsuarioDados()
					&& null != usuario.getUsuarioDados().getApelido() ? (usuario
					.getUsuarioDados().getApelido() != null ? usuario
					.getUsuarioDados().getApelido() : "") : "";

		return apelido;

	}

	/**
	 * A fresh stub is built on every send. The locator's port is cast to the binding stub class,
	 * so any other port type would fail with a ClassCastException that enviaContato catches.
	 */
	private VirtualTargetBindingStub conectaWebServiceVirtualTarget(
			NewsLetters news) throws ServiceException {
		VirtualTargetPortType virtualTarget = new VirtualTargetLocator()
				.getVirtualTargetPort();

		VirtualTargetBindingStub stub = (VirtualTargetBindingStub) virtualTarget;
		stub.setUsername(news.getLogin());
		stub.setPassword(news.getSenha());

		return stub;
	}
}
