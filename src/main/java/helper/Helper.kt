package helper

/** A single of applicationModule (written from that binding, its only caller; no member is called). */
class Helper
