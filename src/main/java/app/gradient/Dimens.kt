package app.gradient

/**
 * Unused-member warnings are silenced for this object, so the IDE gives no sign of which names are
 * still read.
 */
@Suppress("unused")
object Dimens {
    /**
     * The only literal values are dimension1 to dimension30 and a few later ones. Most other names
     * resolve through a chain of aliases to one of these. A changed literal moves every name whose
     * chain ends there.
     */
    val dimension1 : Float = -1f
    val dimension2 : Float = 0f
    /**
     * The negative steps from dimension3 to dimension10 mirror the positive steps from dimension11
     * to dimension18. For example, dimension3 is -40f and dimension18 is 40f. Changing one side
     * does not change the other.
     */
    val dimension3 : Float = -40f
    val dimension4 : Float = -32f
    val dimension5 : Float = -24f
    val dimension6 : Float = -16f
    val dimension7 : Float = -12f
    val dimension8 : Float = -8f
    val dimension9 : Float = -4f
    val dimension10 : Float = -2f
    val dimension11 : Float = 2f
    val dimension12 : Float = 4f
    val dimension13 : Float = 8f
    val dimension14 : Float = 12f
    val dimension15 : Float = 16f
    val dimension16 : Float = 24f
    val dimension17 : Float = 32f
    val dimension18 : Float = 40f
    val dimension19 : Float = 48f
    val dimension20 : Float = 56f
    val dimension21 : Float = 64f
    val dimension22 : Float = 72f
    val dimension23 : Float = 80f
    val dimension24 : Float = 88f
    val dimension25 : Float = 96f
    val dimension26 : Float = 104f
    val dimension27 : Float = 112f
    val dimension28 : Float = 120f
    val dimension29 : Float = 128f
    val dimension30 : Float = 1f
    /**
     * From here on, each alias names only properties declared above it. Object properties
     * initialize in declaration order, so keep every reference pointing upward. Chains can run
     * through several hops: dimension33 reads dimension32, which reads dimension12, so all three
     * are 4f.
     */
    val dimension31 : Float = dimension11
    val dimension32 : Float = dimension12
    val dimension33 : Float = dimension32
    val dimension34 : Float = dimension13
    val dimension35 : Float = dimension14
    val dimension36 : Float = dimension15
    /**
     * dimension37 is a fresh literal and not an alias. It is the only 20f step, and later names
     * such as dimension54 and dimension72 reach it through aliases.
     */
    val dimension37 : Float = 20f
    val dimension38 : Float = dimension16
    val dimension39 : Float = dimension17
    val dimension40 : Float = dimension18
    val dimension41 : Float = dimension19
    val dimension42 : Float = dimension20
    val dimension43 : Float = dimension21
    val dimension44 : Float = dimension23
    val dimension45 : Float = dimension25
    val dimension46 : Float = dimension27
    val dimension47 : Float = dimension29
    /**
     * dimension48, dimension49 and dimension65 are literals added among the aliases. Note that
     * 144f and 140f are separate values.
     */
    val dimension48 : Float = 144f
    val dimension49 : Float = 160f
    val dimension50 : Float = dimension33
    val dimension51 : Float = dimension34
    val dimension52 : Float = dimension35
    val dimension53 : Float = dimension36
    val dimension54 : Float = dimension37
    val dimension55 : Float = dimension38
    val dimension56 : Float = dimension39
    val dimension57 : Float = dimension40
    val dimension58 : Float = dimension41
    val dimension59 : Float = dimension42
    val dimension60 : Float = dimension43
    val dimension61 : Float = dimension44
    val dimension62 : Float = dimension45
    val dimension63 : Float = dimension46
    val dimension64 : Float = dimension47
    val dimension65 : Float = 140f
    val dimension66 : Float = dimension49
    val dimension67 : Float = dimension31
    val dimension68 : Float = dimension50
    val dimension69 : Float = dimension51
    val dimension70 : Float = dimension52
    val dimension71 : Float = dimension53
    val dimension72 : Float = dimension54
    val dimension73 : Float = dimension55
    val dimension74 : Float = dimension56
    val dimension75 : Float = dimension57
    val dimension76 : Float = dimension60
    /**
     * These larger literals are roots for the aliases from dimension85 onward. For example,
     * dimension266 reads dimension259, then dimension173, dimension166 and dimension85, and ends
     * at dimension78, which is 599f.
     */
    val dimension77 : Float = 9999f
    val dimension78 : Float = 599f
    val dimension79 : Float = 600f
    val dimension80 : Float = 840f
    val dimension81 : Float = 412f
    val dimension82 : Float = 768f
    val dimension83 : Float = 1024f
    val dimension84 : Float = 320f
    val dimension85 : Float = dimension78
    val dimension86 : Float = dimension79
    val dimension87 : Float = 1600f
    val dimension88 : Float = dimension80
    val dimension89 : Float = dimension87
    /**
     * The negative aliases skip dimension3, so -40f is reached again only through dimension180.
     * dimension90 is -1f and dimension91 is 0f.
     */
    val dimension90 : Float = dimension1
    val dimension91 : Float = dimension2
    val dimension92 : Float = dimension4
    val dimension93 : Float = dimension5
    val dimension94 : Float = dimension6
    val dimension95 : Float = dimension7
    val dimension96 : Float = dimension8
    val dimension97 : Float = dimension9
    val dimension98 : Float = dimension10
    val dimension99 : Float = dimension67
    val dimension100 : Float = dimension68
    val dimension101 : Float = dimension69
    val dimension102 : Float = dimension70
    val dimension103 : Float = dimension71
    val dimension104 : Float = dimension73
    val dimension105 : Float = dimension74
    val dimension106 : Float = dimension75
    val dimension107 : Float = dimension58
    val dimension108 : Float = dimension59
    val dimension109 : Float = dimension76
    /**
     * dimension110, dimension112, dimension114 and dimension116 are the first names to read
     * dimension22, dimension24, dimension26 and dimension28, which are 72f, 88f, 104f and 120f.
     */
    val dimension110 : Float = dimension22
    val dimension111 : Float = dimension61
    val dimension112 : Float = dimension24
    val dimension113 : Float = dimension62
    val dimension114 : Float = dimension26
    val dimension115 : Float = dimension63
    val dimension116 : Float = dimension28
    val dimension117 : Float = dimension64
    val dimension118 : Float = dimension30
    val dimension119 : Float = dimension99
    val dimension120 : Float = dimension100
    val dimension121 : Float = dimension120
    val dimension122 : Float = dimension101
    val dimension123 : Float = dimension102
    val dimension124 : Float = dimension103
    val dimension125 : Float = dimension72
    val dimension126 : Float = dimension104
    val dimension127 : Float = dimension105
    val dimension128 : Float = dimension106
    val dimension129 : Float = dimension107
    val dimension130 : Float = dimension108
    val dimension131 : Float = dimension109
    val dimension132 : Float = dimension111
    val dimension133 : Float = dimension113
    val dimension134 : Float = dimension115
    val dimension135 : Float = dimension117
    /**
     * Here is a worked chain: dimension211 reads dimension188, then dimension179 and dimension91,
     * and ends at dimension2, which is 0f. dimension229 and dimension247 also reach 0f through it.
     */
    val dimension136 : Float = dimension48
    val dimension137 : Float = dimension66
    val dimension138 : Float = dimension121
    val dimension139 : Float = dimension122
    val dimension140 : Float = dimension123
    val dimension141 : Float = dimension124
    val dimension142 : Float = dimension125
    val dimension143 : Float = dimension126
    val dimension144 : Float = dimension127
    val dimension145 : Float = dimension128
    val dimension146 : Float = dimension129
    val dimension147 : Float = dimension130
    val dimension148 : Float = dimension131
    val dimension149 : Float = dimension132
    val dimension150 : Float = dimension133
    val dimension151 : Float = dimension134
    val dimension152 : Float = dimension135
    val dimension153 : Float = dimension136
    val dimension154 : Float = dimension137
    val dimension155 : Float = dimension119
    val dimension156 : Float = dimension138
    val dimension157 : Float = dimension139
    val dimension158 : Float = dimension140
    val dimension159 : Float = dimension141
    val dimension160 : Float = dimension142
    val dimension161 : Float = dimension143
    val dimension162 : Float = dimension144
    val dimension163 : Float = dimension145
    val dimension164 : Float = dimension148
    val dimension165 : Float = dimension77
    val dimension166 : Float = dimension85
    val dimension167 : Float = dimension86
    val dimension168 : Float = dimension88
    val dimension169 : Float = dimension81
    val dimension170 : Float = dimension82
    val dimension171 : Float = dimension83
    val dimension172 : Float = dimension84
    /**
     * dimension248 reads dimension209, then dimension189, dimension155, dimension119, dimension99,
     * dimension67 and dimension31. It ends at dimension11, which is 2f, eight hops away.
     */
    val dimension173 : Float = dimension166
    val dimension174 : Float = dimension167
    val dimension175 : Float = dimension89
    val dimension176 : Float = dimension168
    val dimension177 : Float = dimension175
    val dimension178 : Float = dimension90
    val dimension179 : Float = dimension91
    val dimension180 : Float = dimension3
    val dimension181 : Float = dimension92
    val dimension182 : Float = dimension93
    val dimension183 : Float = dimension94
    val dimension184 : Float = dimension95
    val dimension185 : Float = dimension96
    val dimension186 : Float = dimension97
    val dimension187 : Float = dimension98
    val dimension188 : Float = dimension179
    val dimension189 : Float = dimension155
    val dimension190 : Float = dimension156
    val dimension191 : Float = dimension157
    val dimension192 : Float = dimension158
    val dimension193 : Float = dimension159
    val dimension194 : Float = dimension161
    /**
     * dimension270 reads dimension268, then dimension177, dimension175 and dimension89, and ends
     * at dimension87, which is 1600f. Changing dimension87 changes all of these.
     */
    val dimension195 : Float = dimension162
    val dimension196 : Float = dimension163
    val dimension197 : Float = dimension146
    val dimension198 : Float = dimension147
    val dimension199 : Float = dimension164
    val dimension200 : Float = dimension110
    val dimension201 : Float = dimension149
    val dimension202 : Float = dimension112
    val dimension203 : Float = dimension150
    val dimension204 : Float = dimension114
    val dimension205 : Float = dimension151
    val dimension206 : Float = dimension116
    val dimension207 : Float = dimension152
    val dimension208 : Float = dimension118
    val dimension209 : Float = dimension189
    val dimension210 : Float = dimension190
    val dimension211 : Float = dimension188
    val dimension212 : Float = dimension210
    val dimension213 : Float = dimension191
    val dimension214 : Float = dimension192
    val dimension215 : Float = dimension193
    val dimension216 : Float = dimension160
    val dimension217 : Float = dimension194
    val dimension218 : Float = dimension195
    val dimension219 : Float = dimension196
    val dimension220 : Float = dimension197
    val dimension221 : Float = dimension198
    val dimension222 : Float = dimension199
    val dimension223 : Float = dimension201
    val dimension224 : Float = dimension203
    val dimension225 : Float = dimension205
    val dimension226 : Float = dimension207
    val dimension227 : Float = dimension153
    val dimension228 : Float = dimension154
    val dimension229 : Float = dimension211
    val dimension230 : Float = dimension212
    val dimension231 : Float = dimension213
    val dimension232 : Float = dimension214
    val dimension233 : Float = dimension215
    val dimension234 : Float = dimension216
    val dimension235 : Float = dimension217
    val dimension236 : Float = dimension218
    val dimension237 : Float = dimension219
    val dimension238 : Float = dimension220
    val dimension239 : Float = dimension221
    val dimension240 : Float = dimension222
    val dimension241 : Float = dimension223
    val dimension242 : Float = dimension224
    val dimension243 : Float = dimension225
    val dimension244 : Float = dimension226
    val dimension245 : Float = dimension227
    val dimension246 : Float = dimension228
    val dimension247 : Float = dimension229
    val dimension248 : Float = dimension209
    val dimension249 : Float = dimension233
    val dimension250 : Float = dimension234
    val dimension251 : Float = dimension235
    val dimension252 : Float = dimension236
    val dimension253 : Float = dimension237
    val dimension254 : Float = dimension238
    val dimension255 : Float = dimension240
    val dimension256 : Float = dimension241
    val dimension257 : Float = dimension202
    val dimension258 : Float = dimension165
    val dimension259 : Float = dimension173
    val dimension260 : Float = dimension174
    val dimension261 : Float = dimension176
    val dimension262 : Float = dimension169
    val dimension263 : Float = dimension170
    val dimension264 : Float = dimension171
    val dimension265 : Float = dimension172
    val dimension266 : Float = dimension259
    val dimension267 : Float = dimension260
    val dimension268 : Float = dimension177
    val dimension269 : Float = dimension261
    val dimension270 : Float = dimension268
}
