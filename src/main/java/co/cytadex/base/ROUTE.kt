/*
 * Each constant carries the string used in links and navigation. Matching must use value, not the
 * constant name, because several values differ from their names.
 */
package co.cytadex.base

/**
 * Path segments of the site's links and the route names the app navigates by.
 */
enum class ROUTE(val value: String) {
    ROUTE_HOME("home"),
    ROUTE_LIVE("live"),
    ROUTE_LIVE_EVENT("liveEvent"),
    ROUTE_ARCHIVE("archive"),
    ROUTE_EPISODE("episode"),
    ROUTE_EPISODES("episodes"),
    ROUTE_EPISODE_SEMI("e"),
    ROUTE_SHORTS("shorts"),
    ROUTE_PLAY("play"),
    DOMAIN_PLAYER("player"),
    ROUTE_PRODUCT("product"),
    ROUTE_PRODUCT_SEMI("p"),
    ROUTE_PROGRAM("program"),
    ROUTE_CHANNEL("channel"),
    ROUTE_UGC("ugc"),
    ROUTE_UGC_SEMI("u"),
    ROUTE_CAMPAIGN("campaign"),
    ROUTE_KIDS("kids"),
    ROUTE_COLLECTION("collection"),
    ROUTE_SPACE("space"),
    ROUTE_PAGE("spacePage"),
    ROUTE_TAGS("tags"),
    ROUTE_TAG_BY_ID("tagById"),
    ROUTE_TAG_PRODUCT("t"),
    /**
     * The value here is crew, not actor. Likewise, DOMAIN_PLAYER uses player and ROUTE_PAGE uses
     * spacePage.
     */
    ROUTE_ACTOR("crew"),
    ROUTE_SEARCH("search"),
    ROUTE_LIBRARY("library"),
    ROUTE_DOWNLOAD("download"),
    ROUTE_WATCHED_VIDEOS("watchedVideos"),
}
