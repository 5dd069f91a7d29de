package proj.megakits.utils;

public class StringUtils {
	/**
	 * Turns &-prefixed colour and format codes into the § codes that chat uses.
	 */
	public static String colorFormat(String text){
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
