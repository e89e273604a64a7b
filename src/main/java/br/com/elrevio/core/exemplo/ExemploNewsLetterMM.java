package br.com.elrevio.core.exemplo;

import br.com.elrevio.core.control.ControllerMM;
import br.com.elrevio.core.facade.GmmFacadeFactory;
import br.com.elrevio.core.facade.IGmmFacade;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;

import java.util.HashMap;
import java.util.Map;

/**
 * Exemplo: como um portal registra a escolha das newsletters M&amp;M (diária e semanal) de um leitor,
 * e lê de volta as suas inscrições. Uso: ExemploNewsLetterMM &lt;email&gt;
 */
public class ExemploNewsLetterMM {

	public static void main(String[] args) {
		Map<String, String> options = new HashMap<String, String>();
		options.put("diaria", "S");
		options.put("semanal", "S");
		new ControllerMM().handleNewsLetterOpt("Leitor", "Exemplo", args[0], null, options, "127.0.0.1");

		IGmmFacade gmmFacade = GmmFacadeFactory.getGMMFacade();
		Usuario usuario = gmmFacade.getUsuario(args[0], null);
		for (UsuarioNewsLetters usuarioNewsLetters : gmmFacade.getUsuarioNewsLetters(usuario)) {
			System.out.println(usuarioNewsLetters.getNewsLetters().getIdNewsLetters() + " "
					+ usuarioNewsLetters.getNewsLetters().getDescricao() + (usuarioNewsLetters.isAtivo() ? " (ativa)" : " (cancelada)"));
		}
	}
}
