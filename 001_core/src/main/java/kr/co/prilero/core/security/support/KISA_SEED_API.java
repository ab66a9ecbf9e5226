package kr.co.prilero.core.security.support;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 양방향 암호화 Seed 알고리즘
 * 
 * @Description : KISA Seed ECB모드 구현
 */
public class KISA_SEED_API {
    /**
     * 난수로 생성된 키를 반환한다.
     * 
     * @return
     */
    int generateKey() {
        return new SecureRandom().nextInt();
    }

    /**
     * SEED 알고리즘 키 생성
     * 
     * @param userKey
     * @return
     */
    public String createSeed(byte[] userKey) {
        int pdwRoundKey[] = new int[32];

        KISA_SEED.SeedRoundKey(pdwRoundKey, userKey);
        return pdwRoundKey.toString();
    }

    /**
     * SEED 알고리즘 ECB 방식의 암호화
     * 
     * @param value
     * @param seed
     * @return 암호문 바이트를 ISO-8859-1 로 옮긴 문자열 (getBytes(ISO_8859_1) 로 복호화에 넘긴다)
     */
    public String encrypt(byte[] value, String seed) {
        byte pbCipher[] = new byte[16];

        KISA_SEED.SeedEncrypt(value, getRoundKey(seed), pbCipher);
        return new String(pbCipher, StandardCharsets.ISO_8859_1);
    }

    /**
     * SEED 알고리즘 ECB 방식의 복호화
     * 
     * @param cipher
     * @param seed
     * @return
     */
    public String decrypt(byte[] cipher, String seed) {
        byte[] pbPlain = new byte[16];

        KISA_SEED.SeedDecrypt(cipher, getRoundKey(seed), pbPlain);
        return new String(pbPlain);
    }

    /**
     * seed 문자열의 각 자리 숫자로 라운드 키 배열을 만든다.
     * 
     * @param seed
     * @return
     */
    int[] getRoundKey(String seed) {
        int pdwRoundKey[] = new int[32];

        int cnt = 0;
        for (char k : seed.toCharArray()) {
            pdwRoundKey[cnt++] = Integer.parseInt(k + "");
        }

        return pdwRoundKey;
    }
}
