/*
 * Exercises AdicionaContatoNewsLetters and RemoveContatoNewsLetters against the per-account lists
 * held in memory by VirtualTargetBindingStub. Before each test, a reader is saved through the
 * facade with level, area, size, line of business, company and phone records. The reader is then
 * sent with two active subscriptions and one inactive subscription, all under one account login.
 * The tests read the lists back through getListas. They check that only the active lists gained
 * the contact and its fields, and that removal by e-mail clears the contact from every list of the
 * account.
 */
package br.com.elrevio.core.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elrevio.core.facade.GmmFacadeFactory;
import br.com.elrevio.core.facade.IGmmFacade;
import br.com.elrevio.entity.mmprod.AreaAtuacao;
import br.com.elrevio.entity.mmprod.Empresa;
import br.com.elrevio.entity.mmprod.NewsLetters;
import br.com.elrevio.entity.mmprod.Nivel;
import br.com.elrevio.entity.mmprod.Porte;
import br.com.elrevio.entity.mmprod.RamoDeAtividade;
import br.com.elrevio.entity.mmprod.Telefone;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioDados;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.elrevio.entity.mmprod.Veiculo;
import br.com.virtualtarget.webservices2.WSDL.VirtualTargetBindingStub;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * J18/J19: envio do leitor às listas da VirtualTarget das suas newsletters ativas, e a sua remoção.
 */
public class VirtualTargetTest {

	private final IGmmFacade gmmFacade = GmmFacadeFactory.getGMMFacade();
	/**
	 * The nanoTime suffix keeps the e-mail, account and list codes apart from those of other runs
	 * in the shared static store; list codes are n plus one digit, so with n = 123, lista1 is
	 * "1231" and new BigInteger parses it.
	 */
	private final long n = System.nanoTime();
	private final String email = "mm" + n + "@teste.example", conta = "conta" + n;
	private final String lista1 = n + "1", lista2 = n + "2", listaInativa = n + "3";
	private Usuario usuario;
	private UsuarioNewsLetters ativa1, ativa2, inativa;

	@Before
	public void leitorComTresInscricoes() {
		Veiculo veiculo = new Veiculo();
		veiculo.setIdVeiculo(1);
		Usuario novo = new Usuario();
		novo.setEmail(email);
		gmmFacade.create(novo, "127.0.0.1", veiculo);

		Nivel nivel = new Nivel();
		nivel.setDescricao("Diretoria " + n);
		AreaAtuacao area = new AreaAtuacao();
		area.setDescricao("Mídia " + n);
		Porte porte = new Porte();
		porte.setDescricao("Grande " + n);
		RamoDeAtividade ramo = new RamoDeAtividade();
		ramo.setDescricao("Agência " + n);
		Empresa empresa = new Empresa();
		empresa.setNomeEmpresa("Empresa " + n);
		empresa.setPorte(porte);
		empresa.setRamoDeAtividade(ramo);
		// The company refers to the size and line-of-business records, which come before it in
		// this list and are created first.
		for (Object referencia : Arrays.asList(nivel, area, porte, ramo, empresa)) {
			gmmFacade.create(referencia);
		}

		UsuarioDados dados = new UsuarioDados();
		dados.setUsuario(novo);
		dados.setNome("Ana");
		dados.setNivel(nivel);
		dados.setAreaAtuacao(area);
		dados.setEmpresa(empresa);
		gmmFacade.create(dados);
		Telefone telefone = new Telefone();
		telefone.setUsuario(novo);
		telefone.setNumero("5511987654321");
		gmmFacade.create(telefone);

		// Reloads the reader by e-mail so usuario carries the saved id that the IdUsuario field is
		// compared with.
		usuario = gmmFacade.getUsuario(email, null);
		ativa1 = inscricao(lista1, true);
		ativa2 = inscricao(lista2, true);
		inativa = inscricao(listaInativa, false);
		// The inactive subscription sits between the two active ones, so skipping it must not stop
		// the later one; run is called directly, so its effects are visible on the next line.
		new AdicionaContatoNewsLetters(usuario, Arrays.asList(ativa1, inativa, ativa2)).run();
	}

	/**
	 * Every subscription uses the same login, so all three lists fall under one account, and each
	 * list's code is the text later parsed as a BigInteger key.
	 */
	private UsuarioNewsLetters inscricao(String codigoLista, boolean ativo) {
		NewsLetters news = new NewsLetters();
		news.setCodigoLista(codigoLista);
		news.setLogin(conta);
		UsuarioNewsLetters unl = new UsuarioNewsLetters();
		unl.setNewsLetters(news);
		unl.setAtivo(ativo);
		return unl;
	}

	private Map<BigInteger, Map<String, Map<String, String>>> listas() {
		return VirtualTargetBindingStub.getListas(conta);
	}

	@Test
	public void adicionaNasListasAtivasComOsCamposEDepoisRemove() {
		// The service keeps lists in a LinkedHashMap, so the key order checks that lista1 was
		// written before lista2 and that listaInativa never got an entry.
		assertEquals("[" + lista1 + ", " + lista2 + "]", listas().keySet().toString());
		for (String lista : Arrays.asList(lista1, lista2)) {
			Map<String, String> campos = listas().get(new BigInteger(lista)).get(email);
			// Fourteen fields are expected per contact, though only some are compared one by one
			// below.
			assertEquals(14, campos.size());
			assertEquals("Ana", campos.get("Nome"));
			assertEquals(email, campos.get("Email"));
			assertEquals("5511987654321", campos.get("Celular"));
			assertEquals(usuario.getIdUsuario().toString(), campos.get("IdUsuario"));
			assertEquals("Diretoria " + n, campos.get("Nivel"));
			assertEquals("Mídia " + n, campos.get("ArAtuacao"));
			assertEquals("Grande " + n, campos.get("Porte"));
			assertEquals("Agência " + n, campos.get("RAtividade"));
		}

		RemoveContatoNewsLetters remove = new RemoveContatoNewsLetters();
		// Removing through one newsletter takes the contact off both lists, since removeContato
		// drops the e-mail from every list of the account; the second call returns false because
		// nothing is left to remove.
		assertTrue(remove.removeContatoLista(usuario, ativa1.getNewsLetters()));
		assertFalse(listas().get(new BigInteger(lista1)).containsKey(email));
		assertFalse(listas().get(new BigInteger(lista2)).containsKey(email));
		assertFalse(remove.removeContatoLista(usuario, ativa1.getNewsLetters()));
	}

	@Test
	public void removePelaInscricaoAtiva() {
		// Removing through the inactive subscription must leave the lists untouched, while
		// removing through ativa2 clears both.
		new RemoveContatoNewsLetters(usuario, inativa).run();
		assertTrue(listas().get(new BigInteger(lista1)).containsKey(email));

		new RemoveContatoNewsLetters(usuario, ativa2).run();
		assertFalse(listas().get(new BigInteger(lista1)).containsKey(email));
		assertFalse(listas().get(new BigInteger(lista2)).containsKey(email));
	}
}
