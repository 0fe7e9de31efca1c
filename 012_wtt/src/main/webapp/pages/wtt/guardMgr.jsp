<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>GuardMgrAction: success</title></head>
<body><h1>GuardMgrAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
