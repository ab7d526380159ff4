// Stand-in for LitePal's model base class (org.litepal), which no registry serves; JiHuaModel calls
// none of its members.
package org.litepal.crud;

/**
 * Empty in this stub, unlike LitePal's class, which provides save and delete methods.
 */
public class LitePalSupport {
}
