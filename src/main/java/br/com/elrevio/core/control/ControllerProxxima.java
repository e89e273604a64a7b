/*
 * Records a newsletter opt-in for an email address. The public entry point stores the email,
 * alternate email and options in fields, then looks the user up through the facade for vehicle id
 * 2. An existing user gets only the subscriptions it lacks; an unknown user is created along with
 * the requested subscriptions. Either way the user is then saved with an audit description. The
 * options map is read only for the presence of the "diaria" and "semanal" keys, which go with
 * newsletter ids 2 and 3. Because each call's input lives in instance fields, concurrent calls on
 * one instance would overwrite each other's email and options.
 */
package br.com.elrevio.core.control;

import br.com.elrevio.core.exception.GmmFacadeException;
import br.com.elrevio.core.exception.GmmSqlException;
import br.com.elrevio.core.facade.GmmFacade;
import br.com.elrevio.core.facade.GmmFacadeFactory;
import br.com.elrevio.entity.mmprod.NewsLetters;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioDados;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.elrevio.entity.mmprod.Veiculo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ControllerProxxima  {

    Logger log = Logger.getLogger(ControllerProxxima.class);
    /**
     * Option keys are only tested with containsKey, so the values stored under them are never
     * read.
     */
    private static String DIARIA = "diaria";
    private static String SEMANAL = "semanal";
    private String email;
    private String emailAlternativo;
    private Map<String, String> options;
    
    /**
     * Skips all work when the email is null or empty, or when options is null or empty:
     * {"semanal":"on"} proceeds while {} does nothing. Facade and SQL exceptions are logged at
     * warn level and swallowed, so the caller gets no sign of failure; any other exception
     * propagates.
     */
    public void handleNewsLetterOpt(String email, String emailAlternativo, Map<String, String> options, String ip) {
        // The fields are assigned before the guard, so they hold this call's values even when
        // nothing is saved.
        this.email = email;
        this.emailAlternativo = emailAlternativo;
        this.options = options;
        if(email != null && !"".equals(email) && options != null && options.size() > 0) {
            try {
                saveUser(ip);
            } catch (GmmFacadeException e) {
                log.warn("Falha ao gravar adesão de news letters proxxima", e);
            } catch (GmmSqlException e) {
                log.warn("Falha ao gravar adesão de news letters proxxima", e);
            }
        }
    }

    /**
     * Tries login for vehicle 2. A found user goes to saverUser; a null result or a
     * GmmFacadeException leads to creating a new user. The resulting user is then saved with the
     * audit text.
     */
    private void saveUser(String ip) {
        GmmFacade gmmFacade = (GmmFacade) GmmFacadeFactory.getGMMFacade();
        // Both flags are passed by value, so changes saverUser makes to them never come back here.
        boolean temDiaria = false;
        boolean temSemanal = false;
        Veiculo veiculo = new Veiculo();
        // Vehicle id 2 is used for the lookup, for user creation and for every subscription
        // record.
        veiculo.setIdVeiculo(2);
        Usuario user = new Usuario();
        user.setEmail(email);
        user.setEmailAlternativo(emailAlternativo);
        Usuario usuario = null;
        try {
            usuario = gmmFacade.login(user, ip, veiculo);
            if(null != usuario) {
                saverUser(gmmFacade, temDiaria, temSemanal, veiculo, usuario);
            } else {
                usuario = saveNewUser(ip, gmmFacade, veiculo);
            }
        } catch (GmmFacadeException e) {
            // A failed login is handled like an unknown user: a new user is created instead of the
            // opt-in being aborted.
            usuario = saveNewUser(ip, gmmFacade, veiculo);
        }
        // Runs after both branches; exceptions thrown here reach handleNewsLetterOpt's catch
        // blocks.
        gmmFacade.save(usuario, ip, veiculo, "INSCRIÇÃO NEWS LETTERS PROXXIMA");
        
    }

    /**
     * Makes sure the existing user has a UsuarioDados row, then creates a subscription for each
     * requested newsletter it does not already hold. Reads go through the passed facade, while
     * subscriptions are created through a second facade taken from the factory.
     */
    private void saverUser(GmmFacade gmmFacade, boolean temDiaria, boolean temSemanal, Veiculo veiculo, Usuario usuario) {
        GmmFacade facade = (GmmFacade) GmmFacadeFactory.getGMMFacade();
        // The catalog is used only to resolve the full daily newsletter (id 2).
        List<NewsLetters> newsLettersOrig = gmmFacade.getNewsLetters();
        UsuarioDados usuarioDados = usuario.getUsuarioDados();
        if(null == usuarioDados) {
            usuarioDados = new UsuarioDados();
            usuarioDados.setUsuario(usuario);
            gmmFacade.create(usuarioDados);
        }
        List<UsuarioNewsLetters> usuarioNewsLetters = gmmFacade.getUsuarioNewsLetters(usuario);
        if(null != usuarioNewsLetters && !usuarioNewsLetters.isEmpty()) {
            UsuarioNewsLetters usuarioNewsLetters2;
            for (Iterator<UsuarioNewsLetters> iterator = usuarioNewsLetters.iterator(); iterator.hasNext();) {
                usuarioNewsLetters2 = iterator.next();
                // Sets a flag per held newsletter id. For example, a user holding only id 3 whose
                // options contain both keys gets just the daily subscription created.
                if(usuarioNewsLetters2.getNewsLetters().getIdNewsLetters().intValue() == 2) {
                    temDiaria = true;                                    
                }
                if(usuarioNewsLetters2.getNewsLetters().getIdNewsLetters().intValue() == 3) {
                    temSemanal = true;
                }
            }
            if(!temDiaria && options.containsKey(DIARIA)) {
                NewsLetters newsLetters = new NewsLetters();
                // If the catalog has no id 2, the blank NewsLetters built above, with no id, is
                // attached instead.
                for (NewsLetters newsLetterOrig : newsLettersOrig) {
                    if (newsLetterOrig.getIdNewsLetters().intValue() == 2) {
                        newsLetters = newsLetterOrig;
                    }
                }
                usuarioNewsLetters2 = new UsuarioNewsLetters();
                usuarioNewsLetters2.setAtivo(true);
                usuarioNewsLetters2.setDtSelecao(new Date());
                usuarioNewsLetters2.setNewsLetters(newsLetters);
                usuarioNewsLetters2.setSms(false);
                usuarioNewsLetters2.setUsuario(usuario);
                usuarioNewsLetters2.setVeiculo(veiculo);
                facade.create(usuarioNewsLetters2);
            }
            if(!temSemanal && options.containsKey(SEMANAL)) {
                NewsLetters newsLetters = new NewsLetters();
                // The weekly subscription references a NewsLetters carrying only id 3 rather than
                // the catalog entry.
                newsLetters.setIdNewsLetters(3);
                usuarioNewsLetters2 = new UsuarioNewsLetters();
                usuarioNewsLetters2.setAtivo(true);
                usuarioNewsLetters2.setDtSelecao(new Date());
                usuarioNewsLetters2.setNewsLetters(newsLetters);
                usuarioNewsLetters2.setSms(false);
                usuarioNewsLetters2.setUsuario(usuario);
                usuarioNewsLetters2.setVeiculo(veiculo);
                facade.create(usuarioNewsLetters2);
            }
        } else {
            usuarioNewsLetters = new ArrayList<UsuarioNewsLetters>();
            // With no existing subscriptions, no duplicate check is needed and each requested key
            // creates a record.
            if(options.containsKey(DIARIA)) {
                NewsLetters newsLetters = new NewsLetters();
                for (NewsLetters newsLetterOrig : newsLettersOrig) {
                    if (newsLetterOrig.getIdNewsLetters().intValue() == 2) {
                        newsLetters = newsLetterOrig;
                    }
                }
                UsuarioNewsLetters usuarioNewsLetters2 = new UsuarioNewsLetters();
                usuarioNewsLetters2.setAtivo(true);
                usuarioNewsLetters2.setDtSelecao(new Date());
                usuarioNewsLetters2.setNewsLetters(newsLetters);
                usuarioNewsLetters2.setSms(false);
                usuarioNewsLetters2.setUsuario(usuario);
                usuarioNewsLetters2.setVeiculo(veiculo);
                facade.create(usuarioNewsLetters2);
            }
            if(options.containsKey(SEMANAL)) {
                NewsLetters newsLetters = new NewsLetters();
                newsLetters.setIdNewsLetters(3);
                UsuarioNewsLetters usuarioNewsLetters2 = new UsuarioNewsLetters();
                usuarioNewsLetters2.setAtivo(true);
                usuarioNewsLetters2.setDtSelecao(new Date());
                usuarioNewsLetters2.setNewsLetters(newsLetters);
                usuarioNewsLetters2.setSms(false);
                usuarioNewsLetters2.setUsuario(usuario);
                usuarioNewsLetters2.setVeiculo(veiculo);
                facade.create(usuarioNewsLetters2);
            }
        }
        // Attaches the UsuarioDados, possibly newly created, so the later save in saveUser sees
        // it.
        usuario.setUsuarioDados(usuarioDados);
    }

    /**
     * Creates the user through the facade, ensures it has UsuarioDados, and adds a subscription
     * for each requested key, returning the instance the facade produced.
     */
    private Usuario saveNewUser(String ip, GmmFacade gmmFacade, Veiculo veiculo) {
        Usuario usuario = new Usuario();
        usuario.setEmail(email);
        usuario.setEmailAlternativo(emailAlternativo);
        // The returned instance replaces the local one, so UsuarioDados and the subscriptions
        // reference the user as the facade created it.
        usuario = gmmFacade.create(usuario, ip, veiculo);
        UsuarioDados usuarioDados = usuario.getUsuarioDados();
        if(null == usuarioDados) {
            usuarioDados = new UsuarioDados();
            usuarioDados.setUsuario(usuario);
            gmmFacade.create(usuarioDados);
        }
        List<UsuarioNewsLetters> usuarioNewsLetters = new ArrayList<UsuarioNewsLetters>();
        if(options.containsKey(DIARIA)) {
            NewsLetters newsLetters = new NewsLetters();
            // A new user's subscriptions reference newsletters by id alone (2 daily, 3 weekly),
            // without consulting the catalog.
            newsLetters.setIdNewsLetters(2);
            UsuarioNewsLetters usuarioNewsLetters2 = new UsuarioNewsLetters();
            usuarioNewsLetters2.setAtivo(true);
            usuarioNewsLetters2.setDtSelecao(new Date());
            usuarioNewsLetters2.setNewsLetters(newsLetters);
            usuarioNewsLetters2.setSms(false);
            usuarioNewsLetters2.setUsuario(usuario);
            usuarioNewsLetters2.setVeiculo(veiculo);
            gmmFacade.create(usuarioNewsLetters2);
        }
        if(options.containsKey(SEMANAL)) {
            NewsLetters newsLetters = new NewsLetters();
            newsLetters.setIdNewsLetters(3);
            UsuarioNewsLetters usuarioNewsLetters2 = new UsuarioNewsLetters();
            usuarioNewsLetters2.setAtivo(true);
            usuarioNewsLetters2.setDtSelecao(new Date());
            usuarioNewsLetters2.setNewsLetters(newsLetters);
            usuarioNewsLetters2.setSms(false);
            usuarioNewsLetters2.setUsuario(usuario);
            usuarioNewsLetters2.setVeiculo(veiculo);
            gmmFacade.create(usuarioNewsLetters2);
        }
        usuarioDados.setUsuarioNewsLetters(usuarioNewsLetters);
        return usuario;
    }

}
