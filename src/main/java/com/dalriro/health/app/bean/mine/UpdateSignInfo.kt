/*
 * Bundles the fields of a sign update. The secondary constructors fill motherMrn with an empty
 * string, and the shorter one also leaves signRecordId null.
 */
package com.dalriro.health.app.bean.mine

data class UpdateSignInfo(
    val billCode: String?,
    val icfUrl: String,
    val patientCode: String,
    val motherMrn: String,
    val type: Int,
    val userId: Int,
    val signRecordId: Long? = null,
    var obstetricsContractNo : Long = -1,
    var episodeNo : String = ""
) {

    /**
     * Both secondary constructors leave obstetricsContractNo at -1 and episodeNo empty, so callers
     * must assign those var fields afterwards when they matter.
     */
    constructor(
        billCode: String?,
        icfUrl: String,
        patientCode: String,
        type: Int,
        userId: Int,
        signRecordId: Long?,

        ) : this(
        billCode = billCode,
        icfUrl = icfUrl,
        patientCode = patientCode,
        motherMrn = "",
        type = type,
        userId = userId,
        signRecordId = signRecordId,
    )

    constructor(
        billCode: String?,
        icfUrl: String,
        patientCode: String,
        type: Int,
        userId: Int,
    ) : this(
        billCode = billCode,
        icfUrl = icfUrl,
        patientCode = patientCode,
        motherMrn = "",
        type = type,
        userId = userId,
    )
}
