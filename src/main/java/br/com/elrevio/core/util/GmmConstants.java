/*
 * Holds shared constants: message-bundle keys, numeric IDs for vehicles and newsletters, an XLS
 * row limit, the mailing zip file name and type, and connection-pool names with their
 * configuration file.
 */
package br.com.elrevio.core.util;

/**
 * Classe que guarda constantes do sistema.
 * 
 */

public class GmmConstants {
	
	/**
	 * Keys under which warning and error message lists are stored.
	 */
	public static final String WARNING_MESSAGES = "WarningMessages";
	public static final String ERROR_MESSAGES = "ErrorMessages";
	
	// Push
	public static final int ID_VEICULO_MEM = 1;
	/**
	 * Vehicle IDs and newsletter IDs are separate number spaces: 21 is Cannes as a vehicle but
	 * Brazil Briefing as a newsletter, so compare each value only within its own group.
	 */
	public static final int ID_VEICULO_PROXXIMA = 2;
	public static final int ID_VEICULO_PORTFOLIO_VEICULOS = 3;
	public static final int ID_VEICULO_PORTFOLIO_AGENCIA = 4;
	
	// Hubsite
	public static final int ID_VEICULO_CANNES = 21;
	public static final int ID_VEICULO_BRAZILBRIEFING = 22;
	public static final int ID_VEICULO_ANUARIOS = 23;
	
	// NewsLetters MM
	public static final int ID_NEWS_LETTERS_BOM_QUINZENAL = 1;
	/**
	 * Newsletter IDs are not consecutive (5 and 23 follow 3), so they cannot be used as array
	 * indexes or ranges.
	 */
	public static final int ID_NEWS_LETTERS_PROXXIMA_DIARIA = 2;
	public static final int ID_NEWS_LETTERS_PROXXIMA_SEMANAL = 3;
	public static final int ID_NEWS_LETTERS_MEMBYMAIL_2_DIARIAS = 5;
	public static final int ID_NEWS_LETTERS_MEMBYMAIL_SEMANAL = 23;
	
	// NewsLetters Eventos
	public static final int ID_NEWS_LETTERS_BRAZIL_BRIEFING = 21;
	/**
	 * Cannes is 22 here but 21 among the vehicle IDs.
	 */
	public static final int ID_NEWS_LETTERS_CANNES = 22;
	
	// NewsLetters Mailing
	public static final int ID_NEWS_LETTERS_VEICULOS = 43;
	/**
	 * IDs for the mailing lists of vehicles and agencies.
	 */
	public static final int ID_NEWS_LETTERS_AGENCIAS = 44;
	
	// Tamanho máximo da tabela para ser gerado o XLS
	public static final int XLS_MAX_RESULT = 64000;
	
	// Mailing MM Editora
	public static final String NOME_ARQUIVO_ZIP_MAILING_MM = "arquivos_mailing_base.zip";
	/**
	 * Type string for the zip named in NOME_ARQUIVO_ZIP_MAILING_MM.
	 */
	public static final String TIPO_ARQUIVO_ZIP_MAILING_MM = "zip";
	
	//Constantes para o config do poolConnection
	public static final String POOL_NAME_CORE = "core";
	/**
	 * Each name selects one pool entry in the file named by PATH_POOL, so a value here must match
	 * a name in that file.
	 */
	public static final String POOL_NAME_SCHEDULER = "scheduler";
	public static final String POOL_NAME_MMONLINE_SCHEDULER = "mmonline_scheduler";
	public static final String POOL_NAME_MMONLINE = "mmonline";
	public static final String POOL_NAME_MMONLINE_HOMOL = "mmonline_homol";
	public static final String POOL_NAME_EXTRACAO = "extracao";
	public static final String POOL_NAME_MM_PROD = "mm_prod";
	public static final String POOL_NAME_MM_PROD_ASS = "mm_prod_ass";
	public static final String POOL_NAME_ANUARIOS_VIEWS = "anuarios_views";
	public static final String POOL_NAME_CABORE = "cabore";
	/**
	 * The value is mm_user, which differs from the constant's own name.
	 */
	public static final String POOL_NAME_GMM_USER = "mm_user";
	
	/**
	 * Configuration file that defines the pools named above.
	 */
	public static final String PATH_POOL = "connectionPool.xml";
	
}
