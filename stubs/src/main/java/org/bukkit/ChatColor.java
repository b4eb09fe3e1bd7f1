// Stand-in for the server API: chat colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Only GREEN here; Bukkit's ChatColor defines every colour and format.
     */
    GREEN;

    @Override
    public String toString() {
        return "\u00A7a";
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] text = textToTranslate.toCharArray();
        for (int i = 0; i < text.length - 1; i++) {
            if (text[i] == altColorChar && "0123456789abcdefklmnorx".indexOf(Character.toLowerCase(text[i + 1])) >= 0) {
                text[i] = '\u00A7';
                text[i + 1] = Character.toLowerCase(text[i + 1]);
            }
        }
        return new String(text);
    }
}
