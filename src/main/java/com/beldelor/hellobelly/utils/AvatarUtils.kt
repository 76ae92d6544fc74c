package com.beldelor.hellobelly.utils

import android.content.res.AssetManager
import com.beldelor.hellobelly.data.models.tips.User
import com.squareup.picasso.Picasso
import java.util.Random

object AvatarUtils {

    /**
     * Filenames in the order AssetManager lists them; only loadAvatarNames assigns these.
     */
    private lateinit var boysAvatars: Array<String>
    private lateinit var girlsAvatars: Array<String>
    private lateinit var mommiesAvatars: Array<String>
    private lateinit var dadsAvatars: Array<String>
    private val random = Random()

    /**
     * Any gender other than "male" uses the girls folder. For id 3, the first filename containing
     * "boy_3.png", ignoring case, wins. A null id or no match returns null.
     */
    fun getKidAvatar(user: User): String? {
        val avatars = if (user.gender == "male") boysAvatars else girlsAvatars
        val kidAvatarId = user.kidAvatarId?.toInt()
        val prefix = if (user.gender == "male") "boy_%d.png" else "girl_%d.png"
        val rootFolder = if (user.gender == "male") "avatars/boys" else "avatars/girls"

        val avatarName = avatars
                .filter { kidAvatarId != null && it.contains(String.format(prefix, kidAvatarId), true) }
                .firstOrNull()

        return avatarName
                ?.let { String.format("file:///android_asset/%s/%s", rootFolder, it) }

    }

    fun getRandomKidAvatars(gender: String): List<String> {
        val avatarPaths = ArrayList<String>()

        val isMale = gender == "male"
        val avatars = if (isMale) boysAvatars else girlsAvatars
        val rootFolder = if (isMale) "avatars/boys" else "avatars/girls"

        // With 10 avatars, index 3 passes 5 < 9, so the end is 5 and five files are taken. Index 7
        // fails 9 < 9, so the end stays 7. Index 0 always gives an end of 2. Every slice starts at
        // the first file.
        val randomIndex = random.nextInt(avatars.size)
        
        // Take the avatars from the start up to a bound derived from the random index
        val newArray = avatars.copyOfRange(0,
            if (randomIndex == 0 || randomIndex + 2 < avatars.size - 1) randomIndex + 2 else randomIndex)

        for (avatar in newArray) {
            val avatarName = avatar
            avatarPaths.add(String.format("file:///android_asset/%s/%s", rootFolder, avatarName))
        }
        return avatarPaths
    }

    fun getRandomParentAvatars(role: String): List<String> {
        val avatarPaths = ArrayList<String>()

        val isDad = role == "dad"
        val avatars = if (isDad) dadsAvatars else mommiesAvatars
        val rootFolder = if (isDad) "avatars/dads" else "avatars/mommies"

        // With 10 avatars, index 9 is the last, so start becomes 3 and files 3 to 9 are returned.
        // Index 4 returns files 4 to 9, only six, because the end is capped at the size.
        val randomIndex = random.nextInt(avatars.size)

        // Take a range of up to seven avatars starting around the random index
        val start = if (randomIndex >= avatars.size - 1) maxOf(0, avatars.size - 7) else randomIndex
        val newArray = avatars.copyOfRange(start, minOf(avatars.size, start + 7))

        for (avatar in newArray) {
            val avatarName = avatar
            avatarPaths.add(String.format("file:///android_asset/%s/%s", rootFolder, avatarName))
        }
        return avatarPaths
    }

    /**
     * Only "female" selects girls; every other value falls to boys, the reverse of getKidAvatar's
     * default. The result is the first file in the listing.
     */
    fun getDefaultKidAvatar(gender: String): String {
        return if(gender == "female") {
            String.format("file:///android_asset/%s/%s","avatars/girls", girlsAvatars[0])
        }else{
            String.format("file:///android_asset/%s/%s","avatars/boys", boysAvatars[0])
        }
    }

    /**
     * Only "mom" selects mommies, while getParentAvatar keys on "dad", so any other string lands
     * in opposite folders in the two methods.
     */
    fun getDefaultParentAvatar(gender: String): String {
        return if (gender == "mom") {
            String.format("file:///android_asset/%s/%s", "avatars/mommies", mommiesAvatars[0])
        } else {
            String.format("file:///android_asset/%s/%s", "avatars/dads", dadsAvatars[0])
        }
    }

    /**
     * Matches the same way as getKidAvatar, using dad_%d.png or mom_%d.png; a null id or no match
     * returns null.
     */
    fun getParentAvatar(role: String, avatarId: Long?): String? {
        val avatars = if (role == "dad") dadsAvatars else mommiesAvatars
        val rootFolder = if (role == "dad") "avatars/dads" else "avatars/mommies"
        val prefix = if (role == "dad") "dad_%d.png" else "mom_%d.png"

        val avatarName = avatars
                .filter { avatarId != null && it.contains(String.format(prefix, avatarId), true) }
                .firstOrNull()

        return avatarName?.let { String.format("file:///android_asset/%s/%s", rootFolder, it) }

    }

    /**
     * A folder that AssetManager cannot list becomes an empty array, not null.
     */
    fun loadAvatarNames(assetManager: AssetManager) {
        boysAvatars = assetManager.list("avatars/boys") ?: arrayOf()
        girlsAvatars = assetManager.list("avatars/girls") ?: arrayOf()
        mommiesAvatars = assetManager.list("avatars/mommies") ?: arrayOf()
        dadsAvatars = assetManager.list("avatars/dads") ?: arrayOf()
    }

    /**
     * fetch() pulls each asset into Picasso's cache without a target, so later loads of the same
     * URLs can be served from the cache.
     */
    fun preloadAvatars() {
        for (avatar in mommiesAvatars) {
            val avatarName = String.format("file:///android_asset/%s/%s", "avatars/mommies", avatar)
            Picasso.get().load(avatarName).fetch()
        }
        for (avatar in dadsAvatars) {
            val avatarName = String.format("file:///android_asset/%s/%s", "avatars/dads", avatar)
            Picasso.get().load(avatarName).fetch()
        }
        for (avatar in boysAvatars) {
            val avatarName = String.format("file:///android_asset/%s/%s", "avatars/boys", avatar)
            Picasso.get().load(avatarName).fetch()
        }
        for (avatar in girlsAvatars) {
            val avatarName = String.format("file:///android_asset/%s/%s", "avatars/girls", avatar)
            Picasso.get().load(avatarName).fetch()
        }
    }
}
