/*
 * Removes one user's email from a newsletter's contact list in the VirtualTarget web service, and
 * is meant to run on its own thread. run checks the single subscription given to the constructor.
 * When that subscription is active and has a list code, run calls removeContatoLista, which opens
 * a stub with the newsletter's credentials and calls removeContato with the user's email.
 */
package br.com.elrevio.core.ws;

import br.com.elrevio.entity.mmprod.NewsLetters;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.virtualtarget.webservices2.WSDL.VirtualTargetBindingStub;
import br.com.virtualtarget.webservices2.WSDL.VirtualTargetLocator;
import br.com.virtualtarget.webservices2.WSDL.VirtualTargetPortType;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class RemoveContatoNewsLetters implements Runnable {

	Logger logger = Logger.getLogger(RemoveContatoNewsLetters.class);

	private Usuario usuario;
	private UsuarioNewsLetters usuarioNewsLetters;

	public RemoveContatoNewsLetters(Usuario usuario,
			UsuarioNewsLetters usuarioNewsLetters) {
		this.usuario = usuario;
		this.usuarioNewsLetters = usuarioNewsLetters;
	}

	public RemoveContatoNewsLetters() {
		super();
	}

	/**
	 * Needs the two-argument constructor; with the no-argument one, usuarioNewsLetters is null
	 * here.
	 */
	@Override
	public void run() {
		
		// remove o contato da lista caso a news esteja ativa
			if (usuarioNewsLetters.isAtivo() && null != usuarioNewsLetters.getNewsLetters()
					&& null != usuarioNewsLetters.getNewsLetters().getCodigoLista()) {
				this.removeContatoLista(this.usuario, usuarioNewsLetters.getNewsLetters());
			}
		// garbage
		try {
			this.finalize();
		} catch (Throwable e) {
			logger.error(e);
		}
	}

	/**
	 * Returns true only when the service reports the removal. ServiceException and RemoteException
	 * are logged and yield false, while other runtime exceptions are not caught and propagate to
	 * run.
	 */
	public boolean removeContatoLista(Usuario usu, NewsLetters news) {
		boolean result = false;

		try {
			VirtualTargetBindingStub stub = conectaWebServiceVirtualTarget(news);

			result = stub.removeContato(news.getLogin(), news.getSenha(), usu
					.getEmail());
			if (result) {
				logger.info("Contato removido de " + news.getDescricao());
			}
		}

		catch (ServiceException e) {
			logger.error("Falha ao remover contato", e);
		} catch (RemoteException e) {
			logger.error("Falha ao remover contato", e);
		}

		return result;
	}

	/**
	 * Builds a new stub per call, with the newsletter's login and password set on it before use.
	 */
	private static VirtualTargetBindingStub conectaWebServiceVirtualTarget(
			NewsLetters news) throws ServiceException {
		VirtualTargetPortType virtualTarget = new VirtualTargetLocator()
				.getVirtualTargetPort();

		VirtualTargetBindingStub stub = (VirtualTargetBindingStub) virtualTarget;
		stub.setUsername(news.getLogin());
		stub.setPassword(news.getSenha());

		return stub;
	}
}
