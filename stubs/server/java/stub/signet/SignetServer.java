// Stand-in for the signing SDK's server (MSSPServer), mounted under /MSSPServer/ on the backend stand-in
// (stub.server.StubServer), so the SDK reaches it through System property shianxia.server. It keeps users,
// devices, access tokens, PIN digests and key states, the server halves of the split keys, certificates
// issued with BouncyCastle from the client's PKCS#10 requests, and sign jobs; every m/ and m2/ path the SDK
// posts is answered from that state. The split-key combination itself is the vendor's and not public: here
// the server computes the whole RSA / SM2 signature and the client packs it. Where the SDK sends the
// client's PIN-derived key part (sign groups, documents) the server checks it against the factor the
// client registered, counts PIN errors and locks the key; m/checkpin compares PIN digests. See README.
package stub.signet;

import cn.org.bjca.mssp.clientalg.util.ASymUtil;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SignetServer implements HttpHandler {

    public static final String PREFIX = "/MSSPServer/";
    static final int MAX_PIN_ERRORS = 5;
    static final long LOCK_SECONDS = 30 * 60;

    private static final Map<Integer, SignetServer> BY_PORT = new HashMap<>();
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final Gson GSON = new Gson();

    interface Endpoint { JsonObject on(JsonElement body) throws Exception; }

    /** A refused request: resultCode and resultMessage. */
    static final class Refusal extends RuntimeException {
        final String code;
        Refusal(String code, String msg) { super(msg); this.code = code; }
    }

    static final class User {
        String msspId, name, idNumber, mobile, appId, accessToken, pinDigest, signImage = "";
        int pinErrors;
        long lockedUntil;
        final Map<String, KeyPair> serverKeys = new HashMap<>();
        final Map<String, byte[]> clientFactors = new HashMap<>();
        final Map<String, X509Certificate> certs = new HashMap<>();
        final Map<String, X509Certificate> softCerts = new HashMap<>();
        final List<JsonObject> offlineRecords = new ArrayList<>();
    }

    static final class Job {
        String id, msspId, memo = "", dataType = "CLEAR_DATA";
        final List<JsonObject> items = new ArrayList<>();
        final List<JsonObject> signed = new ArrayList<>();
        boolean done;
    }

    /** Certificate policy sent to devices: coordinated (split) sign and login keys, offline soft keys. */
    private static final String[][] POLICY = {
            // issuer, subject, serialNumber (algorithm), validFrom (usage), validTo (PIN mode), status
            {"SM2_SIGN", "COORDINATION", "SM2", "SIGN", "USE_PIN", "0"},
            {"RSA_SIGN", "COORDINATION", "RSA", "SIGN", "USE_PIN", "0"},
            {"SM2_LOGIN", "COORDINATION", "SM2", "AUTH", "USE_PIN", "0"},
            {"RSA_LOGIN", "COORDINATION", "RSA", "AUTH", "USE_PIN", "0"},
            {"SOFT_SM2_SIGN", "SOFT_CERT", "SM2", "SIGN", "USE_PIN", "0"},
            {"SOFT_RSA_SIGN", "SOFT_CERT", "RSA", "SIGN", "USE_PIN", "2048"},
    };

    /** When set, the policy asks the device for the liveness step (which runs only under a valid licence). */
    public volatile boolean requireLiveness;

    private final Map<String, Endpoint> table = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> authCodes = new HashMap<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final Map<String, JsonObject> pendingSigns = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> documents = new HashMap<>();
    private final List<String> bugReports = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private KeyPair rsaCa, sm2Ca;
    private int seq = 100;

    private SignetServer() {
        table();
    }

    /** Mounts a signing server under /MSSPServer/ of the given HTTP server. */
    public static synchronized SignetServer attach(HttpServer http) {
        SignetServer s = new SignetServer();
        http.createContext(PREFIX, s);
        BY_PORT.put(http.getAddress().getPort(), s);
        return s;
    }

    /** The signing server mounted on the server at this base URL (http://127.0.0.1:PORT). */
    public static synchronized SignetServer at(String baseUrl) {
        return BY_PORT.get(Integer.parseInt(baseUrl.replaceAll(".*:(\\d+).*", "$1")));
    }

    // ------------------------------------------------------------------ what the business side starts

    /** An activation (invitation) code for a person, as the business backend issues it. */
    public synchronized String issueAuthCode(String name, String idNumber, String mobile) {
        String code = "AC" + (++seq) + Hex.toHexString(SymKeyUtil.GenRandomKey(4));
        acceptAuthCode(code, name, idNumber, mobile);
        return code;
    }

    /** An activation code the business backend issued itself (e.g. an invitation code), for this person. */
    public synchronized void acceptAuthCode(String code, String name, String idNumber, String mobile) {
        authCodes.put(code, obj("name", name, "idNumber", idNumber, "mobile", mobile));
    }

    /** An enterprise invitation code: the device it activates holds the enterprise's (ENA_) certificates. */
    public synchronized void acceptEnterpriseCode(String code, String name, String creditCode, String mobile) {
        authCodes.put(code, obj("name", name, "idNumber", creditCode, "mobile", mobile, "enterprise", true));
    }

    /** A sign group (job) for a user: each datum (Base64) becomes one item to sign. */
    public synchronized String newSignGroup(String msspId, String memo, String... dataBase64) {
        return putSignGroup("SG_" + (++seq), msspId, memo, dataBase64);
    }

    /** A sign group under the id the business backend gave it. */
    public synchronized String putSignGroup(String groupId, String msspId, String memo, String... dataBase64) {
        Job job = new Job();
        job.id = groupId;
        job.msspId = msspId;
        job.memo = memo;
        for (int i = 0; i < dataBase64.length; i++) {
            job.items.add(obj("businessId", job.id + "_" + i, "signDataJobID", "SDJ_" + (++seq), "data", dataBase64[i], "signParame", nonce()));
        }
        jobs.put(job.id, job);
        return job.id;
    }

    /** The items of a finished sign group, each with its data and SM2 signature; null while it is not signed. */
    public synchronized List<JsonObject> signedItems(String groupId) {
        Job job = jobs.get(groupId);
        if (job == null || !job.done) return null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : job.signed) out.add(item.deepCopy());
        return out;
    }

    public synchronized String msspIdOf(String idNumber) {
        for (User u : users.values()) if (idNumber.equals(u.idNumber)) return u.msspId;
        return null;
    }

    // ------------------------------------------------------------------ the table of endpoints

    private void table() {
        table.put("m/reportbug", b -> { bugReports.add(b.isJsonPrimitive() ? b.getAsString() : b.toString()); return ok(); });
        table.put("m2/getappconfig", b -> ok("status", GSON.toJson(obj("maxTimes", 3))));
        table.put("m2/getapppolicy", b -> { user(str(b, "appId")); return ok("serial", policyJson()); });
        table.put("m2/precheck", this::precheck);
        table.put("m2/regwithauthcode", this::regWithAuthCode);
        table.put("m2/selfreg", this::selfReg);
        table.put("m2/regwithuseraccount", this::regWithUserAccount);
        table.put("m2/activedevice", this::activeDevice);
        table.put("m/reactive", b -> { User u = users.get(str(b, "signature")); if (u == null) throw new Refusal("2007", "用户不存在"); return ok(); });
        table.put("m2/useractive", this::userActive);
        table.put("m2/reqcert", this::reqCert);
        table.put("m2/reqlocalcert", this::reqLocalCert);
        table.put("m2/recordlocalsigndata", this::recordLocalSignData);
        table.put("m2/userlogin", this::userLogin);
        table.put("m/checkpin", b -> { checkPin(user(str(b, "userId")), str(b, "userType")); return ok(); });
        table.put("m2/getuserkeystate", b -> keyState(user(str(b, "challenge"))));
        table.put("m2/signinit", this::signInit);
        table.put("m2/signdatafinish", this::signDataFinish);
        table.put("m2/addsigndatajob", this::addSignDataJob);
        table.put("m2/reqchallengesign", this::reqChallengeSign);
        table.put("m/getsigndata", this::getSignData);
        table.put("m/signdata", this::signData);
        table.put("m/signdatafinish", this::signDataFinishSingle);
        table.put("m2/signdocuinit", this::signDocuInit);
        table.put("m2/signdocufinish", this::signDocuFinish);
        table.put("m/updatepersonalseal", b -> { User u = user(str(b, "sessionId")); u.signImage = str(b, "token"); return ok(); });
        table.put("m2/uploadliveimage", b -> { user(str(b, "password")); files.put("live_" + (++seq), Base64.decode(str(b, "account"))); return ok(); });
        table.put("m2/uploadidcardimage", b -> { user(str(b, "signType")); return ok(); });
        table.put("m/getdevicelist", b -> ok("devices", new JsonArray()));
        table.put("m/getdoculist", b -> ok("documents", new JsonArray()));
        table.put("m/welcome", b -> ok("count", 0));
        table.put("m/userreg", this::regWithUserAccount);
        table.put("m/useractive", this::userActive);
        table.put("m/reqcert", this::reqCert);
    }

    // ------------------------------------------------------------------ registration and activation

    private JsonObject precheck(JsonElement b) {
        String operator = str(b, "timestamp");
        if (!operator.isEmpty()) {
            authCode(operator);
            return ok("extraData", "AUTHCODE_RIGHT");
        }
        JsonObject info = b.getAsJsonObject().has("certInfo") && b.getAsJsonObject().get("certInfo").isJsonObject()
                ? b.getAsJsonObject().getAsJsonObject("certInfo") : new JsonObject();
        String idNumber = str(info, "certificate");
        if (idNumber.isEmpty()) throw new Refusal("2003", "参数错误");
        return ok("extraData", msspIdOf(idNumber) == null ? "NO_USER" : "OLD_USER");
    }

    /** The session carries the code itself (self registration) or Base64 JSON {data: code} (activation code). */
    private JsonObject authCode(String session) {
        JsonObject person = authCodes.get(session);
        if (person == null) {
            try {
                JsonObject op = JsonParser.parseString(new String(Base64.decode(session), StandardCharsets.UTF_8)).getAsJsonObject();
                person = authCodes.get(str(op, "data"));
            } catch (Exception ignored) {
            }
        }
        if (person == null) throw new Refusal("2007", "激活码无效");
        return person;
    }

    private JsonObject regWithAuthCode(JsonElement b) {
        String session = str(b, "sessionId");
        JsonObject person = authCode(session);
        authCodes.values().remove(person);
        User u = person.has("enterprise") ? enterpriseFor(str(person, "name"), str(person, "idNumber"), str(b, "nonce"))
                : userFor(str(person, "name"), str(person, "idNumber"), str(b, "nonce"));
        u.mobile = str(person, "mobile");
        String policy = policyJson();
        return ok("msspId", u.msspId, "accessToken", newToken(u), "token", u.name, "extra", u.idNumber, "policy", policy, "certListJson", policy);
    }

    private JsonObject selfReg(JsonElement b) {
        JsonObject header = b.getAsJsonObject().getAsJsonObject("header");
        // ExtraInfo as MSSPMainActivity fills it: publicKey = name, certificate = ID number, extra = mobile
        String name = str(header, "publicKey"), idNumber = str(header, "certificate");
        if (name.isEmpty() || idNumber.isEmpty()) throw new Refusal("2003", "参数错误");
        String code = issueAuthCode(name, idNumber, str(header, "extra"));
        return ok("detailCode", code, "detailMessage", "");
    }

    private JsonObject regWithUserAccount(JsonElement b) {
        JsonObject params = b.getAsJsonObject().has("params") ? b.getAsJsonObject().getAsJsonObject("params") : new JsonObject();
        String id = str(b, "signature");
        if (id.isEmpty()) throw new Refusal("2003", "参数错误");
        User u = userFor(params.has("userName") ? params.get("userName").getAsString() : id, id, str(b, "timestamp"));
        String policy = policyJson();
        return ok("msspId", u.msspId, "accessToken", newToken(u), "policy", policy, "certListJson", policy);
    }

    private JsonObject activeDevice(JsonElement b) {
        JsonObject req = b.getAsJsonObject();
        JsonObject userInfo = req.has("userInfo") && req.get("userInfo").isJsonObject() ? req.getAsJsonObject("userInfo") : new JsonObject();
        String name = str(userInfo, "name"), idNumber = str(userInfo, "value");
        boolean enterprise = "ENTERPRISE".equals(str(req, "sessionId"));
        if (name.isEmpty() || idNumber.isEmpty()) throw new Refusal("2003", "参数错误");
        User u = enterprise ? enterpriseFor(name, str(req.getAsJsonObject("signInfo"), "content"), str(req, "appId"))
                : userFor(name, idNumber, str(req, "appId"));
        String policy = policyJson();
        return ok("msspId", u.msspId, "accessToken", newToken(u), "policy", policy, "certListJson", policy);
    }

    /** Round one: keeps the client's key factors, makes the server keys and the data each new key signs. */
    private JsonObject userActive(JsonElement b) throws Exception {
        User u = user(str(b, "nonce"));
        String appKey = str(b, "appKey");
        if (!appKey.isEmpty()) u.pinDigest = appKey;
        JsonObject params = b.getAsJsonObject().getAsJsonObject("params");
        JsonObject content = new JsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String[] item = policyItem(e.getKey());
            if (item == null) throw new Refusal("2008", "未知的证书策略 " + e.getKey());
            JsonObject keyInfo = JsonParser.parseString(new String(Base64.decode(e.getValue().getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
            String sealed = keyInfo.has("signerName") ? str(keyInfo, "signerName") : str(keyInfo, "idNumber");
            u.clientFactors.put(e.getKey(), SymKeyUtil.encryptByOTP(u.msspId.getBytes(), Base64.decode(sealed)));
            boolean rsa = item[2].equals("RSA");
            KeyPair kp = rsa ? rsaKeyPair() : sm2KeyPair();
            u.serverKeys.put(e.getKey(), kp);
            byte[] info = new CertificationRequestInfo(subject(u), SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()), new DERSet()).getEncoded("DER");
            JsonObject contract = new JsonObject();
            contract.addProperty("contractType", Base64.toBase64String(kp.getPublic().getEncoded()));
            if (rsa) {
                contract.addProperty("contractUrl", "SHA1withRSA");
                contract.addProperty("contractId", Base64.toBase64String(info));
                contract.addProperty("contractName", Base64.toBase64String(sign("SHA1withRSA", kp.getPrivate(), info)));
            } else {
                ASN1Sequence rs = ASN1Sequence.getInstance(sign("SM3withSM2", kp.getPrivate(), info));
                contract.addProperty("contractUrl", Base64.toBase64String(info));
                contract.addProperty("contractId", Base64.toBase64String(SEMSM2Util.getPoint(kp.getPublic()).getEncoded(false)) + ";"
                        + b64(ASN1Integer.getInstance(rs.getObjectAt(0)).getValue()) + ";" + b64(ASN1Integer.getInstance(rs.getObjectAt(1)).getValue()));
            }
            content.addProperty(e.getKey(), GSON.toJson(contract));
        }
        return ok("content", content);
    }

    /** Round two: each PKCS#10 must verify and carry the server key made for it; the certificates are issued. */
    private JsonObject reqCert(JsonElement b) throws Exception {
        User u = user(str(b, "transactionId"));
        JsonObject params = b.getAsJsonObject().getAsJsonObject("params");
        JsonObject resultMap = new JsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            PKCS10CertificationRequest csr = verifiedRequest(e.getValue().getAsString());
            KeyPair kp = u.serverKeys.get(e.getKey());
            if (kp == null || !Arrays.equals(kp.getPublic().getEncoded(), csr.getSubjectPublicKeyInfo().getEncoded()))
                throw new Refusal("2008", "证书请求与密钥不符");
            X509Certificate cert = issue(csr);
            u.certs.put(e.getKey(), cert);
            resultMap.addProperty(e.getKey(), Base64.toBase64String(cert.getEncoded()));
        }
        return ok("resultMap", resultMap);
    }

    private JsonObject reqLocalCert(JsonElement b) throws Exception {
        User u = user(str(b, "appId"));
        JsonObject params = b.getAsJsonObject().getAsJsonObject("params");
        JsonObject dataMap = new JsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String[] item = policyItem(e.getKey());
            if (item == null || !item[1].equals("SOFT_CERT")) throw new Refusal("2008", "未知的证书策略 " + e.getKey());
            X509Certificate cert = issue(verifiedRequest(e.getValue().getAsString()));
            u.softCerts.put(e.getKey(), cert);
            dataMap.addProperty(e.getKey(), Base64.toBase64String(cert.getEncoded()));
        }
        return ok("dataMap", dataMap);
    }

    private JsonObject recordLocalSignData(JsonElement b) {
        JsonObject r = b.getAsJsonObject();
        User u = user(str(r, "extra"));
        u.offlineRecords.add(r);
        return ok();
    }

    private JsonObject userLogin(JsonElement b) {
        User u = users.get(str(b, "certSn"));
        if (u == null) throw new Refusal("2007", "用户不存在");
        return ok("fileData", newToken(u), "fileName", u.signImage, "extraInfo", u.name);
    }

    // ------------------------------------------------------------------ PIN and key state

    private void checkPin(User u, String pinDigest) {
        if (u.lockedUntil > System.currentTimeMillis()) throw new Refusal("0x80004004", "密钥已冻结");
        if (u.pinDigest != null && u.pinDigest.equals(pinDigest)) {
            u.pinErrors = 0;
            return;
        }
        pinError(u);
    }

    private void pinError(User u) {
        if (++u.pinErrors >= MAX_PIN_ERRORS) u.lockedUntil = System.currentTimeMillis() + LOCK_SECONDS * 1000;
        throw new Refusal("0x80004004", "口令错误");
    }

    private JsonObject keyState(User u) {
        long left = (u.lockedUntil - System.currentTimeMillis()) / 1000;
        String state = left > 0 ? "PIN_LOCKED" : u.pinErrors > 0 ? "PIN_ERROR" : "NORMAL";
        return ok("sealId", state, "resultCount", Math.max(0, MAX_PIN_ERRORS - u.pinErrors), "timestamp", Math.max(0, left));
    }

    // ------------------------------------------------------------------ signing

    private JsonObject signInit(JsonElement b) {
        User u = user(str(b, "transactionId"));
        Job job = jobs.get(str(b, "status"));
        if (job == null || !job.msspId.equals(u.msspId)) throw new Refusal("E0003", "签名任务不存在");
        if (job.done) throw new Refusal("E0003", "签名任务已完成");
        JsonArray list = new JsonArray();
        for (JsonObject item : job.items) list.add(item.deepCopy());
        return ok("signValue", "SM3withSM2", "certValue", job.dataType, "sealValue", "SIGN", "hashValue", job.memo, "signDataList", list);
    }

    /** Batch finish: each item's client part must come from the PIN-protected key factor; the server signs. */
    private JsonObject signDataFinish(JsonElement b) throws Exception {
        User u = user(str(b, "transactionId"));
        Job job = jobs.get(str(b, "batchId"));
        if (job == null || !job.msspId.equals(u.msspId)) throw new Refusal("E0003", "签名任务不存在");
        if (u.lockedUntil > System.currentTimeMillis()) throw new Refusal("0x80004004", "密钥已冻结");
        KeyPair kp = u.serverKeys.get("SM2_SIGN");
        X509Certificate cert = u.certs.get("SM2_SIGN");
        JsonArray out = new JsonArray();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement el : b.getAsJsonObject().getAsJsonArray("signDataInfos")) {
            JsonObject item = el.getAsJsonObject();
            String[] parts = str(item, "signature").split(";");
            if (parts.length != 3) throw new Refusal("2003", "参数错误");
            if (!Arrays.equals(Base64.decode(parts[0]), u.clientFactors.get("SM2_SIGN"))) pinError(u);
            JsonObject given = itemOf(job, str(item, "businessId"));
            if (!parts[2].equals(str(given, "signParame"))) throw new Refusal("2003", "签名参数不符");
            byte[] e = Base64.decode(parts[1]);
            byte[] expected = "CLEAR_DATA".equalsIgnoreCase(job.dataType)
                    ? SEMSM2Util.sm3ForSM2(cert.getPublicKey(), Base64.decode(str(given, "data")))
                    : Base64.decode(str(given, "data"));
            if (!Arrays.equals(e, expected)) throw new Refusal("2002", "签名数据不符");
            String signature = Base64.toBase64String(SEMSM2Util.sign(((ECPrivateKey) kp.getPrivate()).getD(), e));
            JsonObject signed = item.deepCopy();
            signed.addProperty("signature", signature);
            out.add(signed);
            JsonObject record = given.deepCopy();
            record.addProperty("signature", signature);
            kept.add(record);
        }
        u.pinErrors = 0;
        job.signed.addAll(kept);
        job.done = true;
        return ok("signDataList", out);
    }

    private JsonObject addSignDataJob(JsonElement b) {
        User u = user(str(b, "transactionId"));
        Job job = new Job();
        job.id = str(b, "batchNo").isEmpty() ? "SG_" + (++seq) : str(b, "batchNo");
        job.msspId = u.msspId;
        job.dataType = str(b, "dataType").isEmpty() ? "CLEAR_DATA" : str(b, "dataType");
        for (JsonElement el : b.getAsJsonObject().getAsJsonArray("signItems")) {
            JsonObject item = el.getAsJsonObject().deepCopy();
            if (!item.has("signDataJobID")) item.addProperty("signDataJobID", "SDJ_" + (++seq));
            item.addProperty("signParame", nonce());
            job.items.add(item);
        }
        jobs.put(job.id, job);
        return ok("certNo", job.id, "signature", "SM3withSM2", "hashValue", "SIGN", "signResults", GSON.toJsonTree(job.items), "sealImage", job.dataType, "reserved", "");
    }

    private JsonObject reqChallengeSign(JsonElement b) {
        User u = user(str(b, "appId"));
        String id = newSignGroup(u.msspId, "登录挑战", Base64.toBase64String(SymKeyUtil.GenRandomKey(32)));
        Job job = jobs.get(id);
        return ok("certNo", job.id, "signature", "SM3withSM2", "hashValue", "SIGN", "signResults", GSON.toJsonTree(job.items), "sealImage", job.dataType, "reserved", "");
    }

    /** One datum of a job, for the m/signdata path. */
    private JsonObject getSignData(JsonElement b) {
        String jobId = str(b, "token");
        Job job = jobs.get(jobId);
        if (job == null || job.items.isEmpty()) throw new Refusal("E0003", "签名任务不存在");
        return ok("authType", "SIGN", "extraResult", str(job.items.get(0), "data"), "signatureValue", "SM3withSM2",
                "clearType", job.dataType, "sealId", jobId);
    }

    private JsonObject signData(JsonElement b) throws Exception {
        User u = user(str(b, "transactionId"));
        if (u.lockedUntil > System.currentTimeMillis()) throw new Refusal("0x80004004", "密钥已冻结");
        String alg = str(b, "appId").toLowerCase();
        byte[] data = Base64.decode(str(b, "signedData"));
        String certificate;
        JsonObject pending = obj("alg", alg, "data", str(b, "signedData"));
        if (alg.contains("rsa")) {
            byte[] digest = Arrays.copyOfRange(data, data.length - (alg.contains("sha256") ? 32 : 20), data.length);
            byte[] em = digestInfo(alg, digest);
            Signature s = Signature.getInstance("NONEwithRSA");
            s.initSign(u.serverKeys.get("RSA_SIGN").getPrivate());
            s.update(em);
            certificate = Base64.toBase64String(s.sign());
            pending.addProperty("digestInfo", Base64.toBase64String(em));
        } else {
            ASN1Sequence rs = ASN1Sequence.getInstance(SEMSM2Util.sign(((ECPrivateKey) u.serverKeys.get("SM2_SIGN").getPrivate()).getD(), data));
            certificate = str(b, "timestamp") + ";" + b64(ASN1Integer.getInstance(rs.getObjectAt(0)).getValue()) + ";"
                    + b64(ASN1Integer.getInstance(rs.getObjectAt(1)).getValue());
        }
        pendingSigns.put(u.msspId, pending);
        return ok("certificate", certificate);
    }

    /** The finished signature must verify against the user's certificate before the server records it. */
    private JsonObject signDataFinishSingle(JsonElement b) throws Exception {
        User u = user(str(b, "transactionId"));
        JsonObject pending = pendingSigns.remove(u.msspId);
        if (pending == null) throw new Refusal("2002", "无待完成的签名");
        byte[] sig = Base64.decode(str(b, "certType"));
        boolean valid;
        if (str(pending, "alg").contains("rsa")) {
            Signature s = Signature.getInstance("NONEwithRSA");
            s.initVerify(u.certs.get("RSA_SIGN").getPublicKey());
            s.update(Base64.decode(str(pending, "digestInfo")));
            valid = s.verify(sig);
        } else {
            valid = SEMSM2Util.verify(u.certs.get("SM2_SIGN").getPublicKey(), sig, Base64.decode(str(pending, "data")));
        }
        if (!valid) throw new Refusal("2002", "签名验证失败");
        return ok();
    }

    /** A document to sign: its digest, for the client's part and the server's signature. */
    private JsonObject signDocuInit(JsonElement b) {
        User u = user(str(b, "transactionId"));
        if (u.lockedUntil > System.currentTimeMillis()) throw new Refusal("0x80004004", "密钥已冻结");
        String docuId = str(b, "oldPin");
        Job job = jobs.get(docuId);
        byte[] digest = sha1(job == null || job.items.isEmpty() ? docuId.getBytes(StandardCharsets.UTF_8) : Base64.decode(str(job.items.get(0), "data")));
        pendingSigns.put(u.msspId, obj("docuId", docuId, "digest", Base64.toBase64String(digest)));
        return ok("label", "SHA1withRSA", "value", Base64.toBase64String(digest));
    }

    /** The client's part must come from its PIN-protected key factor; then the server signs the document. */
    private JsonObject signDocuFinish(JsonElement b) throws Exception {
        User u = user(str(b, "transactionId"));
        JsonObject pending = pendingSigns.remove(u.msspId);
        if (pending == null || !str(pending, "docuId").equals(str(b, "fileName"))) throw new Refusal("2002", "无待完成的签名");
        byte[] clientPart = GSON.fromJson(b.getAsJsonObject().get("fileData"), byte[].class);
        byte[] digest = Base64.decode(str(pending, "digest"));
        PublicKey pub = u.certs.get("RSA_SIGN").getPublicKey();
        if (!Arrays.equals(clientPart, ASymUtil.semSign("SHA1withRSA", u.clientFactors.get("RSA_SIGN"), pub.getEncoded(), digest))) pinError(u);
        Signature s = Signature.getInstance("NONEwithRSA");
        s.initSign(u.serverKeys.get("RSA_SIGN").getPrivate());
        s.update(digestInfo("sha1", digest));
        documents.put(str(pending, "docuId"), Base64.toBase64String(s.sign()));
        u.pinErrors = 0;
        return ok();
    }

    /** The signature the server keeps for a signed document, or null. */
    public synchronized String documentSignature(String docuId) {
        return documents.get(docuId);
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        byte[] in = readAll(ex.getRequestBody());
        JsonObject out;
        int status = 200;
        try {
            if (path.equals("m2/uploadfile")) {
                out = uploadFile(ex, in);
            } else {
                Endpoint endpoint = table.get(path);
                if (endpoint == null) {
                    status = 404;
                    out = obj("resultCode", "404", "resultMessage", "no endpoint " + path);
                } else {
                    String text = new String(in, StandardCharsets.UTF_8);
                    JsonElement body;
                    try {
                        body = JsonParser.parseString(text);
                    } catch (Exception notJson) {
                        body = new com.google.gson.JsonPrimitive(text);
                    }
                    synchronized (this) {
                        out = endpoint.on(body);
                    }
                }
            }
        } catch (Refusal r) {
            out = obj("resultCode", r.code, "resultMessage", r.getMessage());
        } catch (Exception e) {
            out = obj("resultCode", "2002", "resultMessage", String.valueOf(e));
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** multipart/form-data with one file part; answers {resultCode, image: file id}. */
    private synchronized JsonObject uploadFile(HttpExchange ex, byte[] in) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? "" : type.replaceAll(".*boundary=", "");
        String text = new String(in, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.lastIndexOf("\r\n--" + boundary);
        if (boundary.isEmpty() || start < 0 || end < start) throw new Refusal("2003", "参数错误");
        String id = "FILE_" + (++seq);
        files.put(id, Arrays.copyOfRange(in, start + 4, end));
        return ok("image", id);
    }

    // ------------------------------------------------------------------ helpers

    private User userFor(String name, String idNumber, String appId) {
        for (User u : users.values()) if (idNumber.equals(u.idNumber) && name.equals(u.name)) return u;
        for (User u : users.values()) if (idNumber.equals(u.idNumber)) throw new Refusal("2007", "姓名与证件号码不符");
        User u = new User();
        u.msspId = "AU" + (++seq) + Hex.toHexString(SymKeyUtil.GenRandomKey(3));
        u.name = name;
        u.idNumber = idNumber;
        u.appId = appId;
        users.put(u.msspId, u);
        return u;
    }

    private User enterpriseFor(String name, String enterpriseNumber, String appId) {
        for (User u : users.values()) if (u.msspId.startsWith("ENA_") && enterpriseNumber.equals(u.idNumber)) return u;
        User u = new User();
        u.msspId = "ENA_" + (++seq) + Hex.toHexString(SymKeyUtil.GenRandomKey(3));
        u.name = name;
        u.idNumber = enterpriseNumber;
        u.appId = appId;
        users.put(u.msspId, u);
        return u;
    }

    private String newToken(User u) {
        if (u.accessToken != null) tokens.remove(u.accessToken);
        u.accessToken = "AT" + Hex.toHexString(SymKeyUtil.GenRandomKey(16));
        tokens.put(u.accessToken, u.msspId);
        return u.accessToken;
    }

    private User user(String token) {
        String msspId = tokens.get(token);
        if (msspId == null) throw new Refusal("E0002", "访问令牌无效,请重新登录");
        return users.get(msspId);
    }

    private String policyJson() {
        JsonArray items = new JsonArray();
        for (String[] p : POLICY) {
            items.add(obj("issuer", p[0], "subject", p[1], "serialNumber", p[2], "validFrom", p[3], "validTo", p[4], "status", Integer.parseInt(p[5])));
        }
        // success asks for the liveness step; message lists its actions (blink, open mouth)
        return GSON.toJson(obj("items", items, "success", requireLiveness, "message", "701;700"));
    }

    private static String[] policyItem(String issuer) {
        for (String[] p : POLICY) if (p[0].equals(issuer)) return p;
        return null;
    }

    private static X500Name subject(User u) {
        return new X500Name("C=CN,CN=" + u.name + ",UID=" + u.msspId);
    }

    /** A one-time sign parameter per item; the client returns it with its part. */
    private String nonce() {
        return Base64.toBase64String(SymKeyUtil.GenRandomKey(16));
    }

    private static JsonObject itemOf(Job job, String businessId) {
        for (JsonObject item : job.items) if (str(item, "businessId").equals(businessId)) return item;
        throw new Refusal("2003", "未知的签名项 " + businessId);
    }

    private static PKCS10CertificationRequest verifiedRequest(String b64) throws Exception {
        PKCS10CertificationRequest csr = new PKCS10CertificationRequest(Base64.decode(b64));
        if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(csr.getSubjectPublicKeyInfo())))
            throw new Refusal("2008", "证书请求签名无效");
        return csr;
    }

    private X509Certificate issue(PKCS10CertificationRequest csr) throws Exception {
        PublicKey key = publicKey(csr);
        boolean sm2 = !key.getAlgorithm().equalsIgnoreCase("RSA");
        // In this stub, certificates chain to CA keys that each server instance makes in memory,
        // so every run has new roots, unlike the real service, which issues under its own standing
        // CA.
        if (rsaCa == null) {
            // the stand-in CA's keys, made when the first certificate is issued
            rsaCa = rsaKeyPair();
            sm2Ca = sm2KeyPair();
        }
        KeyPair ca = sm2 ? sm2Ca : rsaCa;
        Date now = new Date();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                new X500Name(sm2 ? "C=CN,O=Signet Stand-in,CN=Signet SM2 CA" : "C=CN,O=Signet Stand-in,CN=Signet RSA CA"),
                new BigInteger(64, random), new Date(now.getTime() - 60_000L), new Date(now.getTime() + 2L * 365 * 86_400_000L),
                csr.getSubject(), key);
        X509CertificateHolder holder = builder.build(new JcaContentSignerBuilder(sm2 ? "SM3withSM2" : "SHA256withRSA").setProvider(BC).build(ca.getPrivate()));
        return new JcaX509CertificateConverter().setProvider(BC).getCertificate(holder);
    }

    private static PublicKey publicKey(PKCS10CertificationRequest csr) throws Exception {
        return BC.getPublicKey(csr.getSubjectPublicKeyInfo());
    }

    private static byte[] sign(String alg, PrivateKey key, byte[] data) throws Exception {
        Signature s = alg.contains("SM2") ? Signature.getInstance(alg, BC) : Signature.getInstance(alg);
        s.initSign(key);
        s.update(data);
        return s.sign();
    }

    private static byte[] digestInfo(String alg, byte[] digest) {
        byte[] prefix = Hex.decode(alg.contains("sha256") ? "3031300d060960864801650304020105000420" : "3021300906052b0e03021a05000414");
        byte[] out = Arrays.copyOf(prefix, prefix.length + digest.length);
        System.arraycopy(digest, 0, out, prefix.length, digest.length);
        return out;
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair rsaKeyPair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        return kpg.generateKeyPair();
    }

    private static KeyPair sm2KeyPair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC", BC);
        kpg.initialize(new ECGenParameterSpec("sm2p256v1"));
        return kpg.generateKeyPair();
    }

    private static String b64(BigInteger v) {
        byte[] b = v.toByteArray();
        if (b.length > 1 && b[0] == 0) b = Arrays.copyOfRange(b, 1, b.length);
        return Base64.toBase64String(b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String str(JsonElement o, String key) {
        if (o == null || !o.isJsonObject()) return "";
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    private static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("resultCode", "0");
        o.addProperty("resultMessage", "");
        return o;
    }
}
