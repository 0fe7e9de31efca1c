<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ProjectIndexAction: success</title></head>
<body><h1>ProjectIndexAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
