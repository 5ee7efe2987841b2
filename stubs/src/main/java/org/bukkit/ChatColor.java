// Stands in for Bukkit's ChatColor: the colours the plug-in names, and §-code handling.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code){
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text){
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }

    public static String stripColor(String text){
        return text.replaceAll("\u00a7[0-9a-fk-orA-FK-OR]", "");
    }

    @Override
    public String toString(){
        return "\u00a7" + code;
    }
}
