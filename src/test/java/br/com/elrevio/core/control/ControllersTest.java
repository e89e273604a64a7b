/*
 * Drives each portal controller's handleNewsLetterOpt against mm_prod and reads the results back
 * through IGmmFacade: the stored user, its personal data, its subscriptions and its change log.
 * Every test starts from a new e-mail built from System.nanoTime, so it works on a user that no
 * earlier run created. The helpers all look the user up by e-mail: usuario fails when no row was
 * stored, inscricoes renders the active subscriptions as id@vehicle strings, and assertAlteracao
 * searches the change log. Several tests call a controller twice with the same input to show that
 * a repeated opt-in adds no second subscription.
 */
package br.com.elrevio.core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elrevio.core.facade.GmmFacadeFactory;
import br.com.elrevio.core.facade.IGmmFacade;
import br.com.elrevio.entity.mmprod.LogAlteracao;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Opt-in das newsletters pelos controllers dos portais, conferido na base mm_prod pela fachada.
 */
public class ControllersTest {

	/**
	 * Passed as the client address to every controller call and to recuperaLogin.
	 */
	private static final String IP = "127.0.0.1";
	/**
	 * JUnit 4 creates a new test instance for each test method, so each test gets its own facade
	 * from the factory.
	 */
	private final IGmmFacade gmmFacade = GmmFacadeFactory.getGMMFacade();

	/**
	 * The nanoTime suffix changes between calls, which gives each test an address with no earlier
	 * row behind it.
	 */
	private static String novoEmail() {
		return "mm" + System.nanoTime() + "@teste.example";
	}

	/**
	 * Each key is mapped to "on". Calling opcoes() with no keys yields an empty map, which is the
	 * no-options case in mmSemEmailOuSemOpcoesNaoGrava.
	 */
	private static Map<String, String> opcoes(String... chaves) {
		Map<String, String> opcoes = new HashMap<String, String>();
		for (String chave : chaves) {
			opcoes.put(chave, "on");
		}
		return opcoes;
	}

	private Usuario usuario(String email) {
		// The null second argument makes this a lookup by e-mail alone.
		Usuario usuario = gmmFacade.getUsuario(email, null);
		assertNotNull("usuário não gravado: " + email, usuario);
		return usuario;
	}

	/** As inscrições do usuário, como "newsletter@veículo", na ordem em que foram gravadas. */
	private String inscricoes(String email) {
		List<String> inscricoes = new ArrayList<String>();
		for (UsuarioNewsLetters unl : gmmFacade.getUsuarioNewsLetters(usuario(email))) {
			// Every listed subscription must be active, so an inactive row fails the test instead
			// of showing up in the string.
			assertTrue(unl.isAtivo());
			inscricoes.add(unl.getNewsLetters().getIdNewsLetters() + "@" + unl.getVeiculo().getIdVeiculo());
		}
		// List.toString yields the form "[5@1, 23@1]", or "[]" when the user has no subscriptions.
		return inscricoes.toString();
	}

	private void assertAlteracao(String email, String alteracao) {
		List<String> alteracoes = new ArrayList<String>();
		for (LogAlteracao log : gmmFacade.getLogAlteracao(usuario(email))) {
			alteracoes.add(log.getAlteracao());
		}
		// contains tolerates other log entries, and the full list becomes the failure message.
		assertTrue(alteracoes.toString(), alteracoes.contains(alteracao));
	}

	@Test
	public void mmNovoLeitorAssinaDiariaESemanalUmaVezSo() {
		String email = novoEmail();
		new ControllerMM().handleNewsLetterOpt("Ana", "Souza", email, null, opcoes("diaria", "semanal"), IP);

		Usuario usuario = usuario(email);
		assertNotNull(usuario.getUsuarioDados());
		assertEquals("Ana", usuario.getUsuarioDados().getNome());
		assertEquals("Souza", usuario.getUsuarioDados().getSobernome());
		// Exactly two subscriptions are expected, in this order. The repeated call below, with the
		// same options, must leave the list unchanged.
		assertEquals("[5@1, 23@1]", inscricoes(email));
		assertAlteracao(email, "INSCRIÇÃO NEWS LETTERS MEM");

		new ControllerMM().handleNewsLetterOpt("Ana", "Souza", email, null, opcoes("diaria", "semanal"), IP);
		assertEquals("[5@1, 23@1]", inscricoes(email));
	}

	@Test
	public void mmLeitorComDiariaGanhaSemanal() {
		String email = novoEmail();
		new ControllerMM().handleNewsLetterOpt("Bia", "Lima", email, null, opcoes("diaria"), IP);
		assertEquals("[5@1]", inscricoes(email));

		// The second opt-in asks only for "semanal". The earlier subscription 5 must survive with
		// 23 added, and the new name and surname must overwrite the stored ones.
		new ControllerMM().handleNewsLetterOpt("Beatriz", "Lima Reis", email, null, opcoes("semanal"), IP);
		assertEquals("[5@1, 23@1]", inscricoes(email));
		assertEquals("Beatriz", usuario(email).getUsuarioDados().getNome());
		assertEquals("Lima Reis", usuario(email).getUsuarioDados().getSobernome());
	}

	@Test
	public void mmSemEmailOuSemOpcoesNaoGrava() {
		String alternativo = novoEmail();
		// An empty e-mail with only an alternative address must store nothing. This is checked
		// through recuperaLogin by that alternative address, which must return null.
		new ControllerMM().handleNewsLetterOpt("Caio", "Dias", "", alternativo, opcoes("diaria"), IP);
		Usuario porAlternativo = new Usuario();
		porAlternativo.setEmailAlternativo(alternativo);
		assertNull(gmmFacade.recuperaLogin(porAlternativo, IP, null));

		String email = novoEmail();
		// An empty options map must not even create the user.
		new ControllerMM().handleNewsLetterOpt("Caio", "Dias", email, null, opcoes(), IP);
		assertNull(gmmFacade.getUsuario(email, null));
	}

	@Test
	public void proxximaNovoLeitorAssinaDiariaESemanal() {
		String email = novoEmail();
		// This controller takes no name fields; the test still expects a UsuarioDados row to be
		// created.
		new ControllerProxxima().handleNewsLetterOpt(email, null, opcoes("diaria", "semanal"), IP);

		assertNotNull(usuario(email).getUsuarioDados());
		assertEquals("[2@2, 3@2]", inscricoes(email));
		assertAlteracao(email, "INSCRIÇÃO NEWS LETTERS PROXXIMA");
	}

	@Test
	public void cannesInscreveUmaVezSo() {
		String email = novoEmail();
		// This controller takes no options and must produce the single subscription 22 on vehicle
		// 21.
		new ControllerCannes().handleNewsLetterOpt(email, null, IP);
		assertEquals("[22@21]", inscricoes(email));
		assertAlteracao(email, "INSCRIÇÃO NEWS LETTERS CANNES");

		new ControllerCannes().handleNewsLetterOpt(email, null, IP);
		assertEquals("[22@21]", inscricoes(email));
	}

	@Test
	public void brazilBriefingNovoAssinante() {
		String email = novoEmail();
		// With the last flag true the reader is registered and subscribed in one call.
		new ControllerBrazilBriefing().handleNewsLetterOpt(email, null, IP, true);

		assertNotNull(usuario(email).getUsuarioDados());
		assertEquals("[21@22]", inscricoes(email));
		assertAlteracao(email, "INSCRIÇÃO NEWS LETTERS BRAZIL BRIEFING");
	}

	@Test
	public void brazilBriefingNaoAssinanteSoCadastraEDepoisInscreveUmaVez() {
		String email = novoEmail();
		// With the flag false the user row is created, since usuario() inside inscricoes passes,
		// but the list is empty. A later call with true subscribes exactly once.
		new ControllerBrazilBriefing().handleNewsLetterOpt(email, null, IP, false);
		assertEquals("[]", inscricoes(email));

		new ControllerBrazilBriefing().handleNewsLetterOpt(email, null, IP, true);
		assertEquals("[21@22]", inscricoes(email));
		new ControllerBrazilBriefing().handleNewsLetterOpt(email, null, IP, true);
		assertEquals("[21@22]", inscricoes(email));
	}
}
