/*
 * Holds a flat table of Compose Dp constants in one singleton object. The first thirty entries are
 * literal values, and most later entries are plain aliases that copy an earlier entry, often
 * through long chains. A few new literals appear partway through: 20, 140, 144, 160, and a
 * separate group from 320 to 9999. All properties are initialized top to bottom when the object is
 * first accessed, and since they are vals, no value changes afterwards.
 */
package app.gradient

import androidx.compose.ui.unit.Dp

/**
 * The suppression only silences warnings about declarations reported as unused; it does not affect
 * any value or the initialization order.
 */
@Suppress("unused")
object Dimens {
    /**
     * Literal block: -1 and 0, then negatives from -40 up to -2, then positives 2, 4, 8, 12, 16
     * and every 8 up to 128, and finally 1 at dimension30. Later entries alias these instead of
     * repeating the numbers, so editing one literal here moves every alias that resolves to it.
     */
    val dimension1 : Dp = Dp(-1f)
    val dimension2 : Dp = Dp(0f)
    /**
     * The -40 value is skipped by the negative alias run at dimension90 to dimension98, where
     * dimension92 starts from -32. It is reached again only directly, by dimension180.
     */
    val dimension3 : Dp = Dp(-40f)
    val dimension4 : Dp = Dp(-32f)
    val dimension5 : Dp = Dp(-24f)
    val dimension6 : Dp = Dp(-16f)
    val dimension7 : Dp = Dp(-12f)
    val dimension8 : Dp = Dp(-8f)
    val dimension9 : Dp = Dp(-4f)
    val dimension10 : Dp = Dp(-2f)
    val dimension11 : Dp = Dp(2f)
    val dimension12 : Dp = Dp(4f)
    val dimension13 : Dp = Dp(8f)
    val dimension14 : Dp = Dp(12f)
    val dimension15 : Dp = Dp(16f)
    val dimension16 : Dp = Dp(24f)
    val dimension17 : Dp = Dp(32f)
    val dimension18 : Dp = Dp(40f)
    val dimension19 : Dp = Dp(48f)
    val dimension20 : Dp = Dp(56f)
    val dimension21 : Dp = Dp(64f)
    val dimension22 : Dp = Dp(72f)
    val dimension23 : Dp = Dp(80f)
    val dimension24 : Dp = Dp(88f)
    val dimension25 : Dp = Dp(96f)
    val dimension26 : Dp = Dp(104f)
    val dimension27 : Dp = Dp(112f)
    val dimension28 : Dp = Dp(120f)
    val dimension29 : Dp = Dp(128f)
    /**
     * This entry sits after 128, out of ascending order, and dimension118 and dimension208 resolve
     * to it. Treat it as the value 1, not as a continuation of the run above.
     */
    val dimension30 : Dp = Dp(1f)
    /**
     * Each alias from here on names a property declared above it. Initializers run top to bottom,
     * so moving an alias above its source would read the source before it is set.
     */
    val dimension31 : Dp = dimension11
    val dimension32 : Dp = dimension12
    /**
     * Aliases may point at other aliases. For example, dimension121 → 120 → 100 → 68 → 50 → 33 →
     * 32 → 12 gives Dp(4f), so changing dimension12 moves this whole chain.
     */
    val dimension33 : Dp = dimension32
    val dimension34 : Dp = dimension13
    val dimension35 : Dp = dimension14
    val dimension36 : Dp = dimension15
    /**
     * Twenty is the first literal outside the base run. It is carried by dimension54, 72, 125,
     * 142, 160, 216, 234 and finally 250, all resolving to Dp(20f).
     */
    val dimension37 : Dp = Dp(20f)
    val dimension38 : Dp = dimension16
    val dimension39 : Dp = dimension17
    val dimension40 : Dp = dimension18
    val dimension41 : Dp = dimension19
    val dimension42 : Dp = dimension20
    val dimension43 : Dp = dimension21
    /**
     * These four aliases skip every other base value, taking 80, 96, 112 and 128 rather than 72,
     * 88, 104 and 120. The skipped ones return separately at dimension110, 112, 114 and 116.
     */
    val dimension44 : Dp = dimension23
    val dimension45 : Dp = dimension25
    val dimension46 : Dp = dimension27
    val dimension47 : Dp = dimension29
    /**
     * The values 144 and 160 enter here, and dimension136 and dimension137 later alias them.
     */
    val dimension48 : Dp = Dp(144f)
    val dimension49 : Dp = Dp(160f)
    val dimension50 : Dp = dimension33
    val dimension51 : Dp = dimension34
    val dimension52 : Dp = dimension35
    val dimension53 : Dp = dimension36
    val dimension54 : Dp = dimension37
    val dimension55 : Dp = dimension38
    val dimension56 : Dp = dimension39
    val dimension57 : Dp = dimension40
    val dimension58 : Dp = dimension41
    val dimension59 : Dp = dimension42
    val dimension60 : Dp = dimension43
    val dimension61 : Dp = dimension44
    val dimension62 : Dp = dimension45
    val dimension63 : Dp = dimension46
    val dimension64 : Dp = dimension47
    /**
     * Although 140 is smaller than 144 and 160, it is declared after them, and dimension66 right
     * below aliases 160 rather than this value.
     */
    val dimension65 : Dp = Dp(140f)
    val dimension66 : Dp = dimension49
    val dimension67 : Dp = dimension31
    val dimension68 : Dp = dimension50
    val dimension69 : Dp = dimension51
    val dimension70 : Dp = dimension52
    val dimension71 : Dp = dimension53
    val dimension72 : Dp = dimension54
    val dimension73 : Dp = dimension55
    val dimension74 : Dp = dimension56
    val dimension75 : Dp = dimension57
    val dimension76 : Dp = dimension60
    /**
     * These large literals (9999, 599, 600, 840, 412, 768, 1024, 320, then 1600) are never reached
     * from the small-value chains. They feed only dimension165 to dimension177 and dimension258 to
     * dimension270.
     */
    val dimension77 : Dp = Dp(9999f)
    val dimension78 : Dp = Dp(599f)
    val dimension79 : Dp = Dp(600f)
    val dimension80 : Dp = Dp(840f)
    val dimension81 : Dp = Dp(412f)
    val dimension82 : Dp = Dp(768f)
    val dimension83 : Dp = Dp(1024f)
    val dimension84 : Dp = Dp(320f)
    val dimension85 : Dp = dimension78
    val dimension86 : Dp = dimension79
    val dimension87 : Dp = Dp(1600f)
    val dimension88 : Dp = dimension80
    val dimension89 : Dp = dimension87
    /**
     * This run mirrors the base negatives in order, apart from -40. For example, dimension187 → 98
     * → 10 resolves to -2, and dimension178 → 90 → 1 resolves to -1.
     */
    val dimension90 : Dp = dimension1
    val dimension91 : Dp = dimension2
    val dimension92 : Dp = dimension4
    val dimension93 : Dp = dimension5
    val dimension94 : Dp = dimension6
    val dimension95 : Dp = dimension7
    val dimension96 : Dp = dimension8
    val dimension97 : Dp = dimension9
    val dimension98 : Dp = dimension10
    val dimension99 : Dp = dimension67
    val dimension100 : Dp = dimension68
    val dimension101 : Dp = dimension69
    val dimension102 : Dp = dimension70
    val dimension103 : Dp = dimension71
    val dimension104 : Dp = dimension73
    val dimension105 : Dp = dimension74
    val dimension106 : Dp = dimension75
    val dimension107 : Dp = dimension58
    val dimension108 : Dp = dimension59
    val dimension109 : Dp = dimension76
    val dimension110 : Dp = dimension22
    val dimension111 : Dp = dimension61
    val dimension112 : Dp = dimension24
    val dimension113 : Dp = dimension62
    val dimension114 : Dp = dimension26
    val dimension115 : Dp = dimension63
    val dimension116 : Dp = dimension28
    val dimension117 : Dp = dimension64
    val dimension118 : Dp = dimension30
    /**
     * The value 2 travels the longest chain: dimension248 → 209 → 189 → 155 → 119 → 99 → 67 → 31 →
     * 11, which is Dp(2f).
     */
    val dimension119 : Dp = dimension99
    val dimension120 : Dp = dimension100
    val dimension121 : Dp = dimension120
    val dimension122 : Dp = dimension101
    val dimension123 : Dp = dimension102
    val dimension124 : Dp = dimension103
    val dimension125 : Dp = dimension72
    val dimension126 : Dp = dimension104
    val dimension127 : Dp = dimension105
    val dimension128 : Dp = dimension106
    val dimension129 : Dp = dimension107
    val dimension130 : Dp = dimension108
    /**
     * Even-numbered entries from dimension110 to dimension118 alias the base values 72, 88, 104,
     * 120 and 1, while the odd ones alias the 80, 96, 112 and 128 chain. So neighbours here do not
     * form a sorted sequence.
     */
    val dimension131 : Dp = dimension109
    val dimension132 : Dp = dimension111
    val dimension133 : Dp = dimension113
    val dimension134 : Dp = dimension115
    val dimension135 : Dp = dimension117
    val dimension136 : Dp = dimension48
    val dimension137 : Dp = dimension66
    val dimension138 : Dp = dimension121
    val dimension139 : Dp = dimension122
    val dimension140 : Dp = dimension123
    val dimension141 : Dp = dimension124
    val dimension142 : Dp = dimension125
    val dimension143 : Dp = dimension126
    val dimension144 : Dp = dimension127
    val dimension145 : Dp = dimension128
    val dimension146 : Dp = dimension129
    val dimension147 : Dp = dimension130
    val dimension148 : Dp = dimension131
    val dimension149 : Dp = dimension132
    val dimension150 : Dp = dimension133
    val dimension151 : Dp = dimension134
    val dimension152 : Dp = dimension135
    val dimension153 : Dp = dimension136
    val dimension154 : Dp = dimension137
    val dimension155 : Dp = dimension119
    val dimension156 : Dp = dimension138
    val dimension157 : Dp = dimension139
    val dimension158 : Dp = dimension140
    val dimension159 : Dp = dimension141
    val dimension160 : Dp = dimension142
    val dimension161 : Dp = dimension143
    val dimension162 : Dp = dimension144
    val dimension163 : Dp = dimension145
    val dimension164 : Dp = dimension148
    val dimension165 : Dp = dimension77
    val dimension166 : Dp = dimension85
    val dimension167 : Dp = dimension86
    val dimension168 : Dp = dimension88
    val dimension169 : Dp = dimension81
    val dimension170 : Dp = dimension82
    val dimension171 : Dp = dimension83
    val dimension172 : Dp = dimension84
    val dimension173 : Dp = dimension166
    val dimension174 : Dp = dimension167
    val dimension175 : Dp = dimension89
    val dimension176 : Dp = dimension168
    val dimension177 : Dp = dimension175
    val dimension178 : Dp = dimension90
    val dimension179 : Dp = dimension91
    val dimension180 : Dp = dimension3
    val dimension181 : Dp = dimension92
    val dimension182 : Dp = dimension93
    val dimension183 : Dp = dimension94
    val dimension184 : Dp = dimension95
    val dimension185 : Dp = dimension96
    val dimension186 : Dp = dimension97
    val dimension187 : Dp = dimension98
    /**
     * Zero follows its own chain: dimension188 → 179 → 91 → 2. Later, dimension211, 229 and 247
     * continue it, so all four resolve to Dp(0f).
     */
    val dimension188 : Dp = dimension179
    val dimension189 : Dp = dimension155
    val dimension190 : Dp = dimension156
    val dimension191 : Dp = dimension157
    val dimension192 : Dp = dimension158
    val dimension193 : Dp = dimension159
    val dimension194 : Dp = dimension161
    val dimension195 : Dp = dimension162
    val dimension196 : Dp = dimension163
    val dimension197 : Dp = dimension146
    val dimension198 : Dp = dimension147
    val dimension199 : Dp = dimension164
    val dimension200 : Dp = dimension110
    val dimension201 : Dp = dimension149
    val dimension202 : Dp = dimension112
    val dimension203 : Dp = dimension150
    val dimension204 : Dp = dimension114
    val dimension205 : Dp = dimension151
    val dimension206 : Dp = dimension116
    val dimension207 : Dp = dimension152
    /**
     * Despite its position among large numbers, dimension208 → 118 → 30 resolves to 1, not to any
     * value near 120 or 128.
     */
    val dimension208 : Dp = dimension118
    val dimension209 : Dp = dimension189
    val dimension210 : Dp = dimension190
    val dimension211 : Dp = dimension188
    val dimension212 : Dp = dimension210
    val dimension213 : Dp = dimension191
    val dimension214 : Dp = dimension192
    val dimension215 : Dp = dimension193
    val dimension216 : Dp = dimension160
    val dimension217 : Dp = dimension194
    val dimension218 : Dp = dimension195
    val dimension219 : Dp = dimension196
    val dimension220 : Dp = dimension197
    val dimension221 : Dp = dimension198
    val dimension222 : Dp = dimension199
    val dimension223 : Dp = dimension201
    val dimension224 : Dp = dimension203
    val dimension225 : Dp = dimension205
    val dimension226 : Dp = dimension207
    /**
     * From here to dimension256 the entries only re-alias the previous layer one-for-one, with a
     * few gaps. For example, dimension256 → 241 → 223 → 201 → 149 → 132 → 111 → 61 → 44 → 23 gives
     * Dp(80f).
     */
    val dimension227 : Dp = dimension153
    val dimension228 : Dp = dimension154
    val dimension229 : Dp = dimension211
    val dimension230 : Dp = dimension212
    val dimension231 : Dp = dimension213
    val dimension232 : Dp = dimension214
    val dimension233 : Dp = dimension215
    val dimension234 : Dp = dimension216
    val dimension235 : Dp = dimension217
    val dimension236 : Dp = dimension218
    val dimension237 : Dp = dimension219
    val dimension238 : Dp = dimension220
    val dimension239 : Dp = dimension221
    val dimension240 : Dp = dimension222
    val dimension241 : Dp = dimension223
    val dimension242 : Dp = dimension224
    val dimension243 : Dp = dimension225
    val dimension244 : Dp = dimension226
    val dimension245 : Dp = dimension227
    val dimension246 : Dp = dimension228
    val dimension247 : Dp = dimension229
    val dimension248 : Dp = dimension209
    val dimension249 : Dp = dimension233
    val dimension250 : Dp = dimension234
    val dimension251 : Dp = dimension235
    val dimension252 : Dp = dimension236
    val dimension253 : Dp = dimension237
    val dimension254 : Dp = dimension238
    val dimension255 : Dp = dimension240
    val dimension256 : Dp = dimension241
    val dimension257 : Dp = dimension202
    /**
     * This entry starts the final layer of large-value aliases. For example, dimension258 → 165 →
     * 77 is Dp(9999f), and dimension266 → 259 → 173 → 166 → 85 → 78 is Dp(599f).
     */
    val dimension258 : Dp = dimension165
    val dimension259 : Dp = dimension173
    val dimension260 : Dp = dimension174
    val dimension261 : Dp = dimension176
    val dimension262 : Dp = dimension169
    val dimension263 : Dp = dimension170
    val dimension264 : Dp = dimension171
    val dimension265 : Dp = dimension172
    val dimension266 : Dp = dimension259
    val dimension267 : Dp = dimension260
    val dimension268 : Dp = dimension177
    val dimension269 : Dp = dimension261
    /**
     * The last entry resolves through dimension268 → 177 → 175 → 89 → 87 to Dp(1600f).
     */
    val dimension270 : Dp = dimension268
}
